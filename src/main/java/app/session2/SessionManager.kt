/*
 * Coordinates ending an ad-blocker session. The public entry points wrap the stop and snooze flows
 * in a Result, and both flows end in finishSession. That method archives the live session and
 * reports the stop to analytics.
 */
package app.session2

import app.adblock.AdBlocker
import app.analytics3.AnalyticsListener
import app.tallatra.EvbenoEnabled
import app.tallatra.VpnDisabledEvent
import attributes.UserAttribute
import app.time.CurrentTimeRetriever
import app.util.suspendRunCatching
import config.ConfigRepository
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.first
import repository.BlockedHostsRepository
import repository.LiveSessionRepository
import repository.SessionsRepository
import repository.StateRepository
import snooze.SnoozeOption
import state.AdBlockerStatus
import app.time.TimeRange
import timber.log.Timber
import utils.onAttributeChanged

class SessionManager(
    val restartScheduler: RestartScheduler,
    val stateRepository: StateRepository,
    val adBlocker: AdBlocker,
    val timeRetriever: CurrentTimeRetriever,
    val liveSessionRepository: LiveSessionRepository,
    val sessionsRepository: SessionsRepository,
    val analyticsWrapper: AnalyticsListener,
    val blockedHostsRepository: BlockedHostsRepository,
    val configRepository: ConfigRepository,
) {

    /**
     * Exceptions from the flow are caught into the returned Result instead of propagating to the
     * caller.
     */
    suspend fun resolveAccessState(state: AdBlockerStatus): Result<Unit> =
        suspendRunCatching { stopSessionIfNeeded(state) }

    suspend fun snooze(option: SnoozeOption): Result<Unit> =
        suspendRunCatching { restartSnooze(option) }

    /**
     * Each repository flow is read once with first(), so this works on a snapshot and does not
     * keep observing changes.
     */
    internal suspend fun finishSession(reason: AdBlockerStatus, option: SnoozeOption?) {
        val currentSession = liveSessionRepository.current().first()
        val now = timeRetriever.now()
        // Hosts blocked during the last five minutes
        val hosts = blockedHostsRepository.getBlockedHostsInRange(TimeRange(now - 5.minutes, now)).first()

        // Without a live session, nothing is cleared or saved, and the event reports a zero
        // duration.
        val duration = if (currentSession == null) {
            Duration.ZERO
        } else {
            // For a session that started at 10:00 and stopped at 10:42, elapsed is 42 minutes, and
            // that span is saved as a finished session.
            val elapsed = now - currentSession.start
            Timber.i("Session stopped cuz of $reason and lasted for $elapsed")
            liveSessionRepository.clear()
            sessionsRepository.saveSession(currentSession.start, now)
            elapsed
        }
        // Only the flag values go into the event, not their keys.
        val config = configRepository.features().first().flags.values.toList()

        val event = VpnDisabledEvent(
            now,
            reason,
            duration,
            option?.restartAfter,
            config,
            hosts,
        )

        analyticsWrapper.onEvent(event)
        analyticsWrapper.onStateChanged(EvbenoEnabled(false))

        // Only the AccessRevoked reason also sends the OptIn attribute change.
        if (reason == AdBlockerStatus.AccessRevoked) {
            analyticsWrapper.onAttributeChanged(UserAttribute.OptIn)
        }
    }
}
