/*
 * Schedules BlockingReportWorker as one named periodic WorkManager job. Its period comes from the
 * app config at the moment start() is called.
 */
package config

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.config.AppConfigRepository
import com.evbeno.features.adblocker.data.BlockingReportWorker
import contracts.ConfigScheduler
import kotlin.time.toJavaDuration

class ConfigWorkScheduler(
    workManager: WorkManager,
    val appConfigRepository: AppConfigRepository,
) : ConfigScheduler {
    val workManager: WorkManager = workManager

    /**
     * Runs BlockingReportWorker once per report interval of the app config; a later start() keeps
     * the work already scheduled.
     */
    override fun start() {
        // The interval is read only here, so a config change has no effect while the job kept
        // under KEEP is still scheduled. WorkManager does not run periodic work more often than
        // every 15 minutes.
        val interval = appConfigRepository.getAppConfig().blockingReportInterval.toJavaDuration()
        val request = PeriodicWorkRequestBuilder<BlockingReportWorker>(interval).build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        /**
         * The unique name makes KEEP work. If the name changes, a second periodic job can be
         * enqueued next to the one already scheduled.
         */
        const val WORK_NAME = "evbeno.blocking_report"
    }
}
