package app.blocking

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The clock that sessions, snooze and retention read the current time from.
 */
open class RetentionDateChecker {
    open fun now(): Instant = Clock.System.now()
}
