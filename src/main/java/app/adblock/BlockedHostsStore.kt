package app.adblock

import blocker.model.BlockedHost
import database.BlockedHostsDao
import filter.BlockFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import repository.BlockedHostsRepository
import time.TimeRange

/**
 * Classe para expor e converter (map) os dados de eventos de bloqueio.
 */
class BlockedHostsStore(private val dao: BlockedHostsDao) : BlockedHostsRepository {
    fun getBlockedHostsInRange(inRange: TimeRange): Flow<List<BlockedHost>> {
        val startEpoch = inRange.start.toEpochMilliseconds()
        val endEpoch = inRange.end.toEpochMilliseconds()
        // Bounds are passed as epoch milliseconds; the dao query decides inclusivity.
        return dao.getBlockedHostsRawInRange(startEpoch, endEpoch)
                .map {
            it.map {
                BlockedHost(
                        Instant.fromEpochMilliseconds(it.timestampMs),
                        it.hostName,
                        setOfNotNull(
                        if (it.isAd) BlockFilter.Ads else null,
                        if (it.isTracker) BlockFilter.Cookies else null,
                        if (it.isMalicious) BlockFilter.MaliciousSites else null,
                        if (it.isPopup) BlockFilter.Popups else null
                ))
            }
        }
    }
}
