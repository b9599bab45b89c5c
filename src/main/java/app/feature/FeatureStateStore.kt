/*
 * Makes the filter state store interface reachable from app.feature under the same name.
 */
package app.feature

typealias FeatureStateStore = app.feature.state.FeatureStateStore
