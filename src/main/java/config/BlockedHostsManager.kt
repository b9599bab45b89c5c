package config

import blocker.model.BlockedHost
import contracts.BlockedHostsProvider
import app.time.CurrentTimeRetriever
import app.featurestate.ConfigStateUseCase
import app.time.TimeRange
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import repository.BlockFilterRepository
import repository.BlockedHostsRepository
import repository.find

class BlockedHostsManager(
    val timeProvider: CurrentTimeRetriever,
    val repository: BlockFilterRepository,
    val blockedHostsRepository: BlockedHostsRepository,
    configStateUseCase: ConfigStateUseCase,
    ioDispatcher: CoroutineDispatcher,
) : BlockedHostsProvider {
    val scope = CoroutineScope(ioDispatcher)

    var blockedHosts: Map<String, BlockedHost> = emptyMap()

    /**
     * Each emitted feature state rebuilds the map from the hosts blocked during the last day.
     */
    init {
        scope.launch {
            configStateUseCase
                .featureFlow()
                .collect {
                    val now = timeProvider.now()
                    val hosts =
                        blockedHostsRepository.getBlockedHostsInRange(TimeRange(now - 1.days, now)).first()
                    // associateBy keeps the last entry for a host that appears more than once.
                    // The whole map is replaced rather than mutated in place.
                    blockedHosts = hosts.associateBy { it.host }
                }
        }
    }

    /** Records [host], just blocked, under the primary filter of the list entry that blocked it. */
    override fun onHostBlocked(host: String) {
        val info = repository.find(host) ?: return
        scope.launch { BlockedHostLambda(info, this@BlockedHostsManager, host)() }
    }
}
