package time

import kotlinx.datetime.Instant

/** The instants from [start] to [end], both included. */
data class TimeRange(val start: Instant, val end: Instant) {
    companion object {
        val ALL = TimeRange(Instant.fromEpochMilliseconds(0), Instant.DISTANT_FUTURE)
    }
}
