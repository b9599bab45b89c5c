package app.config

import app.info.AppConfig
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours

/** The configuration the app ships with: a daily blocking report and a 12-hour remote config fetch. */
class ConfigStore : AppConfigRepository {
    private val config = AppConfig(
        blockingReportInterval = 1.days,
        firebaseConfigFetchInterval = 12.hours,
    )

    override fun getAppConfig(): AppConfig = config
}
