package app.adblock

import blocker.model.AdBlockerState
import blocker.model.TerminationReason
import kotlinx.coroutines.flow.Flow

/** Turns ad blocking on and off and tells its state (ServiceController). */
interface AdBlocker {
    fun observeState(): Flow<AdBlockerState>

    suspend fun start()

    suspend fun restartServiceIfNeeded()

    suspend fun stopService(reason: TerminationReason)
}
