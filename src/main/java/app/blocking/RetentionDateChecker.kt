package app.blocking

import app.time.CurrentTimeRetriever
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The clock that sessions, snooze and retention read the current time from.
 */
open class RetentionDateChecker : Clock, CurrentTimeRetriever {
    override fun now(): Instant = Clock.System.now()
}
