/*
 * Stores a host that was just blocked, along with the current time and the primary feature of its
 * block info, by upserting one row. Upserting means that blocking the same host again replaces its
 * row instead of adding a second one.
 */
package config

import app.adblock.BlockInfo
import app.adblock.BlockedHostsStore
import blocker.model.BlockedHost
import database.BlockedHostEntry

class BlockedHostLambda(
    val blockInfo: BlockInfo,
    val owner: BlockedHostsManager,
    val host: String,
) {
    suspend operator fun invoke() {
        val filter = blockInfo.primaryFeature
        val timestamp = owner.timeProvider.now()
        val blockedHost = BlockedHost(host, timestamp, filter)
        // This cast throws ClassCastException unless the owner's repository is a
        // BlockedHostsStore.
        val blockedHostsStore = owner.blockedHostsRepository as BlockedHostsStore
        val entity = BlockedHostEntry(
            host,
            timestamp.toEpochMilliseconds(),
            filter,
        )
        blockedHostsStore.dao.upsert(entity)
    }
}
