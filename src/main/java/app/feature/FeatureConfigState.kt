package app.feature

import app.feature.state.FeatureStateStore

/** The filters' on/off states as they change, read from [repository]. */
class FeatureConfigState(val repository: FeatureStateStore) {
    fun featureFlow() = (repository as FeatureRepository).featureFlow()
}
