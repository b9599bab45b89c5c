// shared-gap: analytics (app config)
package app.config

import app.info.AppConfig

/** Serves the app's built-in settings. */
interface AppConfigRepository {
    fun getAppConfig(): AppConfig
}
