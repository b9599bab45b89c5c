package app.feature

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.feature.state.Feature
import app.feature.state.FeatureFilter

/** The filters' on/off states in one snapshot of the settings; an unset filter takes its default. */
class FeatureInitializerCallback(
    private val preferences: Preferences,
    private val featureInitializer: FeatureInitializer,
) {
    /** Read under the key FeatureStateSaveAction writes. */
    fun isEnabled(filter: FeatureFilter): Boolean =
        preferences[booleanPreferencesKey("${filter.name}_feature_state")]
            ?: featureInitializer.isEnabledByDefault(filter)

    val features: List<Feature> get() = FeatureFilter.entries.map { Feature(it, isEnabled(it)) }
}
