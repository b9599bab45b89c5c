package repository

import blocker.model.BlockedHost
import kotlinx.coroutines.flow.Flow
import time.TimeRange

/** The hosts the VPN blocked (BlockedHostsStore). */
interface BlockedHostsRepository {
    fun getBlockedHostsInRange(inRange: TimeRange): Flow<List<BlockedHost>>
}
