package app.analytics3;

/**
 * Supplies the screen event info and the sink that events go to.
 */
public interface EventSource {
    analytics2.MixpanelScreenInfo getScreenEvents();

    app.analytics.EventSink getEventSink();
}
