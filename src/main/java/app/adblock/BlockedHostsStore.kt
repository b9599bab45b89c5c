package app.adblock

import blocker.model.BlockedHost
import database.BlockedHostsDao
import filter.BlockFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import repository.BlockedHostsRepository
import app.time.TimeRange

/**
 * Classe para expor e converter (map) os dados de eventos de bloqueio.
 */
class BlockedHostsStore(val dao: BlockedHostsDao) : BlockedHostsRepository {
    override fun getBlockedHostsInRange(inRange: TimeRange): Flow<List<BlockedHost>> {
        val startEpoch = inRange.start.toEpochMilliseconds()
        val endEpoch = inRange.end.toEpochMilliseconds()
        // Bounds are passed as epoch milliseconds; the dao query decides inclusivity.
        return dao.getBlockedHostsRawInRange(startEpoch, endEpoch)
                .map {
            it.map {
                // A row without a time counts from the epoch, one without a filter as an ad.
                BlockedHost(
                        it.host,
                        Instant.fromEpochMilliseconds(it.timestampMs ?: 0L),
                        it.usedFilter ?: BlockFilter.Ads)
            }
        }
    }
}
