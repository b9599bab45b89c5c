package app.retention

import app.adblock.AdBlocker
import app.analytics3.AnalyticsListener
import app.analytics3.AnalyticsStoreSource
import app.time.CurrentTimeRetriever
import app.util.suspendRunCatching
import blocker.model.ConnectedState
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Counts the days on which the VPN is found on: on the first such run of a calendar day it sends
 * RetentionEvent for the next day number and keeps that number and the time in the analytics store.
 */
class RetentionTracker(
    private val analyticsStore: AnalyticsStoreSource,
    private val timeRetriever: CurrentTimeRetriever,
    private val analyticsWrapper: AnalyticsListener,
    private val adBlocker: AdBlocker,
) {
    suspend operator fun invoke(): Result<Unit> = suspendRunCatching {
        if (adBlocker.observeState().first().status !is ConnectedState) return@suspendRunCatching
        val now = timeRetriever.now()
        val lastReportedTime = analyticsStore.lastReportedTime.first()
        val zone = TimeZone.currentSystemDefault()
        // 0 means nothing was reported yet; otherwise one report per calendar day.
        if (lastReportedTime != 0L &&
            Instant.fromEpochMilliseconds(lastReportedTime).toLocalDateTime(zone).date >= now.toLocalDateTime(zone).date
        ) return@suspendRunCatching
        val day = analyticsStore.lastReportedDay.first() + 1
        analyticsWrapper.onEvent(RetentionEvent(day))
        analyticsStore.setLastReportedDay(day)
        analyticsStore.setLastReportedTime(now.toEpochMilliseconds())
    }
}

/** The worker's name for the retention use case. */
typealias TrackRetentionUseCase = RetentionTracker
