package repository

import blocker.model.ConnectionState
import kotlinx.coroutines.flow.Flow

/** The stored status of the ad blocker (AdblockerStatusStore). */
interface StateRepository {
    fun observeStatus(): Flow<ConnectionState>

    suspend fun saveStatus(status: ConnectionState)
}
