package state

import blocker.model.ConnectionState
import kotlin.time.Duration

/** Blocking is snoozed for [duration] from [startMs]; SessionManager stores it. */
data class SnoozedState(val duration: Duration, val startMs: Long) : ConnectionState(3)
