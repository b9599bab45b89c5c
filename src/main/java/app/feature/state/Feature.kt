package app.feature.state

/** A blocking filter and whether the user has it on. */
data class Feature(val filter: FeatureFilter, val enabled: Boolean)

/** The blocking filters the user can turn on and off (one enum with filter.BlockFilter); the name keys the stored state. */
typealias FeatureFilter = filter.BlockFilter
