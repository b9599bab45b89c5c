/*
 * Builds the analytics payload for a stopped VPN. The name tells an Undefined termination apart
 * from the others. The map, built once at construction, holds the disable length, a bucketed
 * session length, the reason key, each feature's flag and five per-minute slices of blocked hosts.
 */
package app.tallatra

import app.analytics.EventSource
import blocker.model.BlockedHost
import blocker.model.TerminationReason
import app.feature.state.Feature
import app.feature.state.FeatureFilter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.datetime.Instant

data class VpnDisabledEvent(
    val time: Instant,
    val terminationReason: TerminationReason,
    val lastSessionDuration: Duration,
    val disableDuration: Duration?,
    val features: List<Feature>,
    val lastFiveSessionHistory: List<BlockedHost>
) : EventSource {
    val reasonName: String =
        if (terminationReason == TerminationReason.Undefined) "vpn_killed" else "vpn_turned_off"
    override fun getName(): String =
        reasonName
    override fun getExtraProperties(): Map<String, Any> =
        propertyMap
    private val propertyMap: Map<String, Any> = buildMap {
        this["disabled_for"] = disableDuration?.let {
            when {
                // Picks the largest unit that is at least one, so 90 minutes gives "1h" and 45
                // seconds gives "45s".
                it.toLong(DurationUnit.HOURS) > 0 -> "${it.toLong(DurationUnit.HOURS)}h"
                it.toLong(DurationUnit.MINUTES) > 0 -> "${it.toLong(DurationUnit.MINUTES)}m"
                else -> "${it.toLong(DurationUnit.SECONDS)}s"
            }
        } ?: "disabled"
        this["vpn_session_duration"] = lastSessionDuration.let {
            when {
                // The checks run in order, so exactly 5 minutes lands in "1-5min", and a negative
                // duration falls through to "+120h".
                it <= 1.minutes && it >= 0.minutes -> "0-1min"
                it <= 5.minutes && it >= 1.minutes -> "1-5min"
                it <= 15.minutes && it >= 5.minutes -> "5-15min"
                it <= 60.minutes && it >= 15.minutes -> "15-60min"
                it <= 24.hours && it >= 1.hours -> "1-24h"
                it <= 48.hours && it >= 24.hours -> "24-48h"
                it <= 120.hours && it >= 48.hours -> "48-120h"
                else -> "+120h"
            }
        }
        this["termination_reason"] = terminationReason.key
        features.forEach {
            this[when (it.filter) {
                FeatureFilter.Ads -> "feature_ads"
                FeatureFilter.Cookies -> "feature_cookies"
                FeatureFilter.MaliciousSites -> "feature_malicious_sites"
                FeatureFilter.Popups -> "feature_popups"
            }] = it.enabled
        }
        // 0 to 4
        (0..4).forEach { i ->
            val key = "block_history_${i + 1}m"
            // The window is inclusive at time - (i+1) min and exclusive at time - i min. For i = 0
            // the upper bound is raised by one second, so hosts stamped exactly at time are
            // counted.
            val startInclusive = time - i.minutes + if (i == 0) 1.seconds else 0.seconds
            val endExclusive = time - (i + 1).minutes
            // Filter names are joined with "|" and cut at 100 characters, so an empty window gives
            // "".
            this[key] = lastFiveSessionHistory.filter { it.timestamp >= endExclusive && it.timestamp < startInclusive }
                .joinToString(separator = "|") { it.filter.name }.take(100)
        }
    }

    override fun getProperties(): Map<String, Any> = propertyMap
}
