/*
 * Runs retention tracking and a live-session check as one WorkManager coroutine job, and reports
 * the job's outcome from the retention result alone.
 */
package com.evbeno.features.analytics.retention

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.registry.EventRegistry
import app.retention.TrackRetentionUseCase
import app.blockreport.LiveSessionChecker

class RetentionTrackerWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val trackRetentionUseCase: TrackRetentionUseCase,
    private val trackVpnAliveUseCase: LiveSessionChecker,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val retentionResult = trackRetentionUseCase()
        // This runs whatever the retention result was, and its own return value is ignored.
        trackVpnAliveUseCase()
        // A retention failure is logged and ends the job without a retry.
        return retentionResult.fold(
            onSuccess = { Result.success() },
            onFailure = {
                EventRegistry.listener.log(it, "Retention tracking worker failed")
                Result.failure()
            }
        )
    }
}
