// shared-gap: engine
package app.repository

import blocker.model.ConnectionState
import kotlinx.coroutines.flow.Flow

/** The stored blocker status (app.adblock.AdblockerStatusStore). */
interface StateRepository {
    fun observeStatus(): Flow<ConnectionState>

    suspend fun saveStatus(status: ConnectionState)
}
