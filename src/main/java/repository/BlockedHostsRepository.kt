package repository

import app.time.TimeRange
import blocker.model.BlockedHost
import kotlinx.coroutines.flow.Flow

/** The blocked hosts recorded by the VPN. */
interface BlockedHostsRepository {
    fun getBlockedHostsInRange(inRange: TimeRange): Flow<List<BlockedHost>>
}
