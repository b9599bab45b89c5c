/*
 * Schedules the retention worker as one unique daily periodic job, so repeated run() calls never
 * stack duplicate work.
 */
package app.retention

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.evbeno.features.analytics.retention.RetentionTrackerWorker
import java.util.concurrent.TimeUnit
import retention.RetentionTracker

/** Runs RetentionTrackerWorker once a day; a later run() keeps the work already scheduled. */
class RetentionScheduler(val workManager: WorkManager) : RetentionTracker {
    override fun run() {
        // A one-day period with no constraints; WorkManager picks the moment within each period.
        val request = PeriodicWorkRequestBuilder<RetentionTrackerWorker>(1, TimeUnit.DAYS).build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        /**
         * Unique work name; a renamed key would schedule a second job beside the old one.
         */
        const val WORK_NAME = "evbeno.retention"
    }
}
