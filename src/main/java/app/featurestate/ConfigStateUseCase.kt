/*
 * Gives FeatureConfigState a second name for callers in app.featurestate.
 */
package app.featurestate

typealias ConfigStateUseCase = app.feature.FeatureConfigState
