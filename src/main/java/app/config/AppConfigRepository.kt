// shared-gap: startup
package app.config

import app.info.AppConfig
import kotlin.time.Duration.Companion.hours

/** The app's fixed configuration: store links, intervals, analytics token. */
class AppConfigRepository(
    private val appConfig: AppConfig = AppConfig(blockingReportInterval = 24.hours, firebaseConfigFetchInterval = 12.hours),
) {
    fun getAppConfig(): AppConfig = appConfig
}
