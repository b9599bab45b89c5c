package app.analytics3

/**
 * Supplies the screen event info and the sink that events go to.
 */
interface EventSource {
    val screenEvents: analytics2.MixpanelScreenInfo

    val eventSink: app.analytics.EventSink
}
