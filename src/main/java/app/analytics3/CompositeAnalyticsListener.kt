package app.analytics3

import analytics.event.AppOpenedUserProperty

/**
 * Composite implementation of AnalyticsListener that broadcasts events to multiple listeners.
 *
 * Every call is forwarded to each AnalyticsListener in the set:
 * - onEvent() is called on all registered listeners
 * - onAttributeChanged() is called on all registered listeners
 * - onStateChanged() is called on all registered listeners
 */
class CompositeAnalyticsListener(
    private val trackers: Set<AnalyticsListener>,
) : AnalyticsListener() {

    override fun onEvent(event: EventDescriptor) {
        // Listeners are called in the set's iteration order; if one throws, the rest are skipped
        // for that call. An empty set makes every call a no-op.
        trackers.forEach { it.onEvent(event) }
    }

    override fun onAttributeChanged(update: AppOpenedUserProperty) {
        trackers.forEach { it.onAttributeChanged(update) }
    }

    override fun onStateChanged(update: PropertiesProvider) {
        trackers.forEach { it.onStateChanged(update) }
    }
}
