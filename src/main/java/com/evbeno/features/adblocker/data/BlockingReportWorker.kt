/*
 * Submits a daily blocking report as a WorkManager coroutine job, unless remote config turns
 * reports off. The config is read first, then the report use case runs, and its Result picks the
 * WorkManager outcome: success, retry, or final failure.
 */
package com.evbeno.features.adblocker.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import app.registry.EventRegistry
import remoteconfig.BlockingReportConfig
import remoteconfig.ConfigSource
import app.blockreport.BlockReportUseCase

class BlockingReportWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val submitDailyBlockingReportUseCase: BlockReportUseCase,
    private val remoteConfigRepository: ConfigSource
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val remoteConfig = loadRemoteConfig()

        if (remoteConfig.disabled) {
            EventRegistry.listener.log("BlockingReport: Returns success, blocking reports are disabled")
            return Result.success()
        }

        val result = submitDailyBlockingReportUseCase()

        return if (result.isSuccess) {
            Result.success()
        } else if (runAttemptCount < 3) {
            EventRegistry.listener.log(result.exceptionOrNull(), "BlockingReport: Worker failed, retrying")
            Result.retry()
        } else {
            EventRegistry.listener.log(result.exceptionOrNull(), "BlockingReport: Worker failed, max attempt count reached")
            Result.failure()
        }
    }

    /**
     * Only the first emitted config is used, so later updates during the run are ignored.
     */
    private suspend fun loadRemoteConfig(): BlockingReportConfig {
        // Errors end the flow empty, so the default config is used
        return remoteConfigRepository.observeConfig()
            .catch { }
            .firstOrNull()
            ?: BlockingReportConfig.DEFAULT
    }
}
