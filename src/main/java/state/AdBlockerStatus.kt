package state

import blocker.model.DisconnectedState
import blocker.model.TerminationReason

typealias AdBlockerStatus = TerminationReason

/** The stored state of a blocker that was stopped. */
val StoppedState: DisconnectedState = DisconnectedState.INSTANCE
