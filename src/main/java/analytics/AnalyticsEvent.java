package analytics;

import app.analytics3.EventDescriptor;

/**
 * An event for AppsFlyer: it is logged under getEventName with getEventProperties.
 */
public interface AnalyticsEvent extends EventDescriptor {
}
