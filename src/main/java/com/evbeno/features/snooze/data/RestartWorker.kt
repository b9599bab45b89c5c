package com.evbeno.features.snooze.data

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.adblock.AdBlocker
import app.tallatra.EvbenoEnabled
import blocker.model.ConnectedState
import config.DefaultSettings
import config.ServiceController
import repository.StateRepository
import state.SnoozedState

import com.evbeno.features.adblocker.EvbeNoService

import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * Background worker that restarts the [EvbeNoService] after reanimation
 * when the stored ad blocker status is enabled.
 */
class RestartWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val adBlocker: AdBlocker,
    private val adBlockerStatusRepository: StateRepository
) : CoroutineWorker(context, workerParams) {

    /**
     * Reads the current ad blocker status and, if it is enabled, starts the
     * [EvbeNoService] and reports the start to analytics.
     *
     * @return [Result.success] when the service was started, [Result.failure] otherwise.
     */
    override suspend fun doWork(): Result {
        // Only the first emitted status is read. A later change to the status does not affect this
        // run.
        Timber.i("Starting service after reanimation")
        val status = adBlockerStatusRepository.observeStatus().first()
        // Enabled means on or snoozed; any other status (turned off) ends the work as failure, and the service is not started.
        if (status !is ConnectedState && status !is SnoozedState) return Result.failure()
        // The cast requires the injected AdBlocker to be ServiceController. Any other implementation
        // makes doWork throw ClassCastException.
        val blocker = adBlocker as ServiceController
        val appContext = blocker.context
        val mainIntent = Intent(appContext, EvbeNoService::class.java)
        // From Android O, a background start must use startForegroundService. The service must
        // then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            appContext.startForegroundService(mainIntent)
        else appContext.startService(mainIntent)
        val analyticsWrapper = blocker.analyticsWrapper
        // Analytics is reported only after the start was requested, and not when the status check
        // fails.
        analyticsWrapper.onEvent(DefaultSettings)
        analyticsWrapper.onStateChanged(EvbenoEnabled(true))
        return Result.success()
    }
}
