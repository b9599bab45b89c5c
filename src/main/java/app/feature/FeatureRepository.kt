package app.feature

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.feature.state.FeatureStateStore
import kotlinx.coroutines.flow.map

class FeatureRepository(
    private val dataStore: DataStore<Preferences>, private val featureInitializer: FeatureInitializer
) : FeatureStateStore {
    /**
     * The preferences are not read until collected, and each change emits a new wrapper.
     */
    fun featureFlow() = dataStore.data
        .map { FeatureInitializerCallback(it, featureInitializer) }
}
