package config

/** The filters' on/off states, as SessionManager reads them (features().first().flags). */
typealias ConfigRepository = app.feature.state.FeatureStateStore
