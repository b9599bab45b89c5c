package app.tallatra

import app.analytics3.PropertiesProvider
import features.Feature
import features.FeatureFilter

data class FeatureUsage(val features: List<Feature>) : PropertiesProvider {
    override val properties: Map<String, Any>
        get() = emptyMap<String, Any>().toMutableMap().apply {
            // Each feature sets the key for its filter, so a later feature with the same filter
            // replaces an earlier one.
            features.forEach {
                put(when (it.filter) {
                    FeatureFilter.AdBlocker -> "SP Has Ads"
                    FeatureFilter.CookieConsent -> "SP Has Cookies"
                    FeatureFilter.MaliciousSites -> "SP Has Malicious Sites"
                    FeatureFilter.Popup -> "SP Has Popups"
                }, it.value)
            }
        }
}
