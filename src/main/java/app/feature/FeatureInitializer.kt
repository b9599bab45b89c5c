package app.feature

import app.feature.state.FeatureFilter

/** Tells whether a filter is on before the user has set it. */
interface FeatureInitializer {
    fun isEnabledByDefault(filter: FeatureFilter): Boolean
}
