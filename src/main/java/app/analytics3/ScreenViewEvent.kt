package app.analytics3

import analytics2.AnalyticsEvent
import app.analytics.EventSource as TrackedEvent

/**
 * Event representing a screen view or page navigation.
 *
 * Its event name, parameters and screen name are all built from the given
 * [destination].
 */
data class ScreenViewEvent(private val destination: EventSource) : TrackedEvent, AnalyticsEvent {
    /**
     * Event parameters map.
     *
     * Contains the screen name as a parameter.
     */
    val screenParams: Map<String, Any> = buildMap {
        // Built once at construction. screen_name comes from getEventSink(), while screenName and
        // the Screen entry come from getScreenEvents().
        put("screen_name", destination.eventSink.name)
    }

    /**
     * Returns screenParams, not eventParams.
     */
    override fun getParams(): Map<String, Any> = screenParams

    /**
     * The screen/page name identifier.
     */
    val screenName = destination.screenEvents.name.value

    /**
     * The three entries are read from destination once, when the event is created.
     */
    val eventParams: Map<String, Any> = buildMap {
        put("Source", destination.screenEvents.source)
        put("Event Type", "Page View")
        put("Screen", destination.screenEvents.name.value)
    }

    /**
     * Unique identifier for this event type.
     */
    override fun getEventName(): String = "screen_view"

    override fun getDefaultProperties(): Map<String, Any> = eventParams

    /**
     * Always equal to eventName.
     */
    override fun getName(): String = "screen_view"
}
