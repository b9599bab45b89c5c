/*
 * Reads feature flags from a preferences DataStore and writes them back. Each emission of stored
 * preferences is wrapped with the initializer in a FeatureInitializerCallback, whose features
 * features() indexes by filter, while save() runs a FeatureStateSaveAction inside a DataStore edit
 * transaction.
 */
package app.feature

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.feature.state.Feature
import app.feature.state.FeatureFlagsState
import app.feature.state.FeatureStateStore
import kotlinx.coroutines.flow.map

class FeatureRepository(
    private val dataStore: DataStore<Preferences>, private val featureInitializer: FeatureInitializer
) : FeatureStateStore {
    fun featureFlow() = dataStore.data
        .map { FeatureInitializerCallback(it, featureInitializer) }

    /**
     * associateBy keeps the last feature when two share a filter.
     */
    override fun features() = featureFlow().map { state -> FeatureFlagsState(state.features.associateBy { it.filter }) }

    suspend fun save(feature: Feature) {
        dataStore.edit(FeatureStateSaveAction(this, feature))
    }
}
