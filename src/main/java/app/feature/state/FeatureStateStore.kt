// shared-gap: data
package app.feature.state

/** The stored on/off state of each blocking filter (app.feature.FeatureRepository). */
interface FeatureStateStore
