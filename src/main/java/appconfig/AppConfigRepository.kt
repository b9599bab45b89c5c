package appconfig

/** The app configuration source under the name the work scheduler imports. */
typealias AppConfigRepository = app.config.AppConfigRepository
