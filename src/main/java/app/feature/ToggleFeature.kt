/*
 * Describes one feature toggle as an analytics event, deriving every value once at construction
 * from the Feature's filter and enabled flag.
 */
package app.feature

import app.analytics.EventSource
import analytics2.AnalyticsEvent
import app.events.AnalyticsEventName
import app.feature.state.Feature
import app.feature.state.FeatureFilter
import app.analytics3.EventDescriptor

data class ToggleFeature(val featureState: Feature) : EventDescriptor, EventSource,
    AnalyticsEvent {

    /**
     * Serves as both the ID and the state name; for example, an enabled feature gives "toggle_on".
     */
    private val state: String = if (featureState.enabled) "toggle_on" else "toggle_off"
    /**
     * Returned by both getParams and getProperties; for example, the Ads filter gives a map of
     * "feature" to "Ads".
     */
    private val properties: Map<String, String> =
        mapOf(Pair("feature", featureState.filter.name))
    /**
     * The when is an exhaustive expression with no else branch, so a new FeatureFilter value needs
     * its own title here.
     */
    private val title: String = when (featureState.filter) {
        FeatureFilter.Ads -> "Ads Toggle"
        FeatureFilter.Cookies -> "Cookies Toggle"
        FeatureFilter.Popups -> "Popups Toggle"
        FeatureFilter.MaliciousSites -> "Malicious Sites Toggle"
    }
    private val analyticsProperties: Map<String, Any> = with(AnalyticsEventName.OnboardingOptIn) {
        buildMap<String, Any> {
            put("Screen", "Home")
            put("Event Type", "Toggle Switch")
            put("Source", "Control Whats Blocked Button")
            // This is the only value here that varies, and it stays a Boolean, which is why the
            // map holds Any.
            put("Is Enabled", featureState.enabled)
        }
    }

    override fun getId(): String {
        return state
    }

    override fun getParams(): Map<String, String> {
        return properties
    }

    override fun getProperties(): Map<String, String> {
        return properties
    }

    override fun getTitle(): String {
        return title
    }

    override fun getStateName(): String {
        return state
    }

    override fun getAnalyticsProperties(): Map<String, Any> {
        return analyticsProperties
    }
}
