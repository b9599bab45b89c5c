package database

import kotlinx.coroutines.flow.Flow

/** Access to the blocked_hosts table. */
interface BlockedHostsDao {
    /** Rows blocked between [start] and [end] epoch ms, both included; emits again on each change. */
    fun getBlockedHostsRawInRange(start: Long, end: Long): Flow<List<BlockedHostEntry>>

    suspend fun upsert(entry: BlockedHostEntry)
}
