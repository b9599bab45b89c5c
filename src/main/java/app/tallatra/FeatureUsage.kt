/*
 * Reports each feature's enabled flag as an analytics property, keyed by a label chosen from its
 * filter. If two features share a filter, the later one in the list wins.
 */
package app.tallatra

import app.analytics3.PropertiesProvider
import app.feature.state.Feature
import app.feature.state.FeatureFilter

data class FeatureUsage(val features: List<Feature>) : PropertiesProvider {
    override fun getProperties(): Map<String, Any> =
        emptyMap<String, Any>().toMutableMap().apply {
            features.forEach {
                put(when (it.filter) {
                    FeatureFilter.Ads -> "SP Has Ads"
                    FeatureFilter.Cookies -> "SP Has Cookies"
                    FeatureFilter.MaliciousSites -> "SP Has Malicious Sites"
                    FeatureFilter.Popups -> "SP Has Popups"
                }, it.enabled)
            }
        }
}
