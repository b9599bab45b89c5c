package app.appconfig

/** The app configuration source under the name the remote config code imports. */
typealias AppConfigRepository = app.config.AppConfigRepository
