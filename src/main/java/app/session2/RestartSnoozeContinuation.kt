/*
 * Puts the blocker into a snooze. With no restart time, it stops the blocker for good. Otherwise
 * it schedules a one-off restart job, stops the service as snoozed and records when the snooze
 * began. Both paths end by closing the live session through finishSession.
 */
package app.session2

import androidx.work.OneTimeWorkRequestBuilder
import com.evbeno.features.snooze.data.RestartWorker
import java.util.concurrent.TimeUnit
import snooze.SnoozeOption
import state.AdBlockerStatus
import state.SnoozedState
import state.StoppedState

internal suspend fun SessionManager.restartSnooze(option: SnoozeOption) {
    val restartAfter = option.restartAfter
    val now = System.currentTimeMillis()

    // A null restartAfter means no automatic restart. The blocker is stopped and no work is
    // scheduled.
    if (restartAfter == null) {
        stateRepository.saveStatus(StoppedState)
        adBlocker.stopService(AdBlockerStatus.Stopped)
        finishSession(AdBlockerStatus.Stopped, option)
        return
    }

    // For example, a 15-minute option gives an initial delay of 900000 ms.
    val duration = restartAfter.inWholeMilliseconds

    restartScheduler.workManager.run {
        // Clearing the tag first leaves at most one pending restart, so a repeated snooze replaces
        // the earlier timer.
        cancelAllWorkByTag("evbeno.restart")

        val request = OneTimeWorkRequestBuilder<RestartWorker>()
            .setInitialDelay(duration, TimeUnit.MILLISECONDS)
            .addTag("evbeno.restart")
            .build()

        enqueue(listOf(request))
    }

    adBlocker.stopService(AdBlockerStatus.Snoozed)
    stateRepository.saveStatus(SnoozedState(restartAfter, now))
    finishSession(AdBlockerStatus.Snoozed, option)
}
