package snooze

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * A choice of the snooze sheet: blocking restarts after [restartAfter], or never for [Disable].
 */
sealed class SnoozeOption(val restartAfter: Duration?) {
    val duration: Duration? get() = restartAfter
}

object FifteenMinutesOption : SnoozeOption(15.minutes)

object ThirtyMinutesOption : SnoozeOption(30.minutes)

object HourOption : SnoozeOption(60.minutes)

/** Turns blocking off with no restart. */
object Disable : SnoozeOption(null)

/** The analytics events name the snooze option VpnOption. */
typealias VpnOption = SnoozeOption
