// shared-gap: analytics (remote config)
package app.remoteconfig

typealias ConfigSource = remoteconfig.ConfigSource
