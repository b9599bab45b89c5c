package app.time

import kotlinx.datetime.Instant

/** The instants from [start] to [end], both included. */
data class TimeRange(val start: Instant, val end: Instant) {
    companion object {
        val ALL = TimeRange(Instant.DISTANT_PAST, Instant.DISTANT_FUTURE)
    }
}

operator fun Instant.rangeTo(end: Instant) = TimeRange(this, end)
