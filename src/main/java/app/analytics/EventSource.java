package app.analytics;

import app.analytics3.EventDescriptor;

/**
 * An event for Firebase Analytics: it is logged under getId with getParams.
 */
public interface EventSource extends EventDescriptor {
}
