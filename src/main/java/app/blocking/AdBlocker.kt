// shared-gap: engine
package app.blocking

import blocker.model.AdBlockerState
import kotlinx.coroutines.flow.Flow

/**
 * The ad blocker as the home use cases see it (config.ServiceController implements it).
 */
interface AdBlocker {
    fun observeState(): Flow<AdBlockerState>

    suspend fun start()

    suspend fun restartServiceIfNeeded()
}
