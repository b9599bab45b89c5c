package state

import blocker.model.ConnectionState
import kotlin.time.Duration

/** Blocking is snoozed for [restartState] from [startMs]; SessionManager stores it. */
data class SnoozedState(val restartState: Duration, val startMs: Long) : ConnectionState(3)
