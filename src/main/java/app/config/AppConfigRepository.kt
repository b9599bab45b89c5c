package app.config

import app.info.AppConfig

/** Supplies the app's fixed configuration. */
interface AppConfigRepository {
    fun getAppConfig(): AppConfig
}
