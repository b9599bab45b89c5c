package app.feature

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.feature.state.Feature

internal class FeatureStateSaveAction(
    private val repository: FeatureRepository,
    private val featureState: Feature
) : suspend (MutablePreferences) -> Unit {
    // Stores the enabled flag under a key derived from the filter name.
    override suspend fun invoke(preferences: MutablePreferences) {
        // The key follows the filter name, e.g. "Ads_feature_state", so renaming a filter orphans
        // its stored value.
        preferences[booleanPreferencesKey("${featureState.filter.name}_feature_state")] =
            featureState.enabled
    }
}
