package snooze

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * A choice of the snooze sheet: blocking restarts after [restartState], or never for [Disable].
 */
sealed class SnoozeOption(val restartState: Duration?) {
    val duration: Duration? get() = restartState
}

object FifteenMinutesOption : SnoozeOption(15.minutes)

object ThirtyMinutesOption : SnoozeOption(30.minutes)

object HourOption : SnoozeOption(60.minutes)

/** Turns blocking off with no restart. */
object Disable : SnoozeOption(null)

/** The analytics events name the snooze option VpnOption. */
typealias VpnOption = SnoozeOption
