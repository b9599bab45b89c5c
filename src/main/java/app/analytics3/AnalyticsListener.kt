package app.analytics3

import analytics.event.AppOpenedUserProperty

/**
 * Base abstract class for analytics event listeners.
 *
 * Subclasses must implement onEvent(); onAttributeChanged() and onStateChanged()
 * do nothing by default.
 */
abstract class AnalyticsListener {
    /**
     * Called when an analytics event is logged.
     *
     * @param event The event descriptor containing all metadata about the event.
     */
    abstract fun onEvent(event: EventDescriptor)

    /**
     * Called with an updated user property.
     *
     * @param update The updated user property.
     */
    open fun onAttributeChanged(update: AppOpenedUserProperty) {}

    /**
     * Called with a provider of user properties.
     *
     * @param update The PropertiesProvider containing the user properties.
     */
    open fun onStateChanged(update: PropertiesProvider) {}

    /** Same as [onEvent], under the names some callers use. */
    fun trackEvent(event: EventDescriptor) = onEvent(event)

    operator fun invoke(event: EventDescriptor) = onEvent(event)

    /** Same as [onStateChanged]. */
    fun setUserProperty(update: PropertiesProvider) = onStateChanged(update)
}
