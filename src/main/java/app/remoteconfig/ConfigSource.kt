package app.remoteconfig

/** The remote config source under the name the report use case imports. */
typealias ConfigSource = remoteconfig.ConfigSource
