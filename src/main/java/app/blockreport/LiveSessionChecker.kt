/*
 * Sends a VPN-alive analytics event when a live session exists or any session falls in the last 24
 * hours, and otherwise returns success without sending. Any exception becomes a failed Result.
 */
package app.blockreport

import app.adblock.LiveSessionRepository
import app.adblock.SessionsRepository
import app.analytics3.AnalyticsListener
import app.time.CurrentTimeRetriever
import app.util.now
import app.util.suspendRunCatching
import app.tallatra.VpnAliveEvent
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.hours

class LiveSessionChecker(
    private val analyticsWrapper: AnalyticsListener,
    private val liveSessionRepository: LiveSessionRepository,
    private val sessionsRepository: SessionsRepository,
    private val timeRetriever: CurrentTimeRetriever,
) {

    suspend operator fun invoke(): Result<Unit> = suspendRunCatching {

        val liveSession = liveSessionRepository.current().first()

        val now = Instant.now(timeRetriever)
        // The clock is read a second time here, so the queried range spans at most 24 hours.
        val yesterday = Instant.now(timeRetriever) - 24.hours

        val vpnSessionsInPastDay = sessionsRepository.getSessionsInRangeAsList(start = yesterday, end = now)
        // Either a live session or a single past-day session is enough to reach the event.
        if (vpnSessionsInPastDay.isEmpty() && liveSession == null) return@suspendRunCatching
        println(vpnSessionsInPastDay.toString())

        analyticsWrapper(VpnAliveEvent.INSTANCE)
    }
}
