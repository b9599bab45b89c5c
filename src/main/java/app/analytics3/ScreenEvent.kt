package app.analytics3

import analytics2.AnalyticsEvent
import events.TrackedEvent

/**
 * Event representing a screen view or page navigation.
 *
 * Its event name, parameters and screen name are all built from the given
 * [destination].
 */
internal data class ScreenEvent(private val destination: EventSource) : TrackedEvent, AnalyticsEvent {
    /**
     * Event parameters map.
     *
     * Contains the screen name as a parameter.
     */
    override val screenParams: Map<String, Any> = buildMap {
        // Built once at construction. screen_name comes from getEventSink(), while screenName and
        // the Screen entry come from getScreenEvents().
        put("screen_name", destination.getEventSink().name)
    }

    /**
     * Returns screenParams, not eventParams.
     */
    override val params: Map<String, Any>
        get() = screenParams

    /**
     * The screen/page name identifier.
     */
    override val screenName = destination.getScreenEvents().screen.name

    /**
     * The three entries are read from destination once, when the event is created.
     */
    override val eventParams: Map<String, Any> = buildMap {
        put("Source", destination.getScreenEvents().source)
        put("Event Type", "Page View")
        put("Screen", destination.getScreenEvents().screen.name)
    }

    /**
     * Unique identifier for this event type.
     */
    override val eventName: String = "screen_view"

    /**
     * Always equal to eventName.
     */
    override val name: String
        get() = "screen_view"
}
