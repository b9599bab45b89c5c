package app.feature

import app.analytics3.AnalyticsListener
import app.feature.state.Feature
import app.feature.state.FeatureStateStore

/** Switches a filter to the state it is given, stores it and tracks the toggle. */
class ToggleFeatureUseCase(private val featureStateStore: FeatureStateStore, private val analytics: AnalyticsListener) {
    suspend fun toggle(feature: Feature) {
        (featureStateStore as FeatureRepository).save(feature)
        analytics.onEvent(ToggleFeature(feature))
    }
}
