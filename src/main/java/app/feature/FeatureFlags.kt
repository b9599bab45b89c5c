package app.feature

import app.feature.state.FeatureFilter

/** The shipped defaults: every filter starts on. */
class FeatureFlags : FeatureInitializer {
    override fun isEnabledByDefault(filter: FeatureFilter) = true
}
