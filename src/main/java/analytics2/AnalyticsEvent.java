package analytics2;

import app.analytics3.EventDescriptor;

/**
 * An event for Mixpanel: it is sent under getEventName with getDefaultProperties.
 */
public interface AnalyticsEvent extends EventDescriptor {
}
