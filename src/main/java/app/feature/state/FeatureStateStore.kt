package app.feature.state

import kotlinx.coroutines.flow.Flow

/** The stored on/off state of each blocking filter (app.feature.FeatureRepository). */
interface FeatureStateStore {
    fun features(): Flow<FeatureFlagsState>
}

/** Each filter with its state. */
class FeatureFlagsState(val flags: Map<FeatureFilter, Feature>)
