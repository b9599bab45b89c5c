package state

import blocker.model.DisconnectedState
import blocker.model.PausedState
import blocker.model.TerminationReason
import kotlin.time.Duration

typealias AdBlockerStatus = TerminationReason

/** The stored state of a blocker that was stopped. */
val StoppedState: DisconnectedState = DisconnectedState.INSTANCE

/** The stored state of a blocker snoozed for [duration] at [pausedAtMs]. */
fun SnoozedState(duration: Duration, pausedAtMs: Long) = PausedState(duration.inWholeMilliseconds, pausedAtMs)
