package config

import app.adblock.BlockInfo
import blocker.model.BlockedHost
import components.ButtonComponents
import contracts.BlockedHostsProvider
import contracts.RetentionDateChecker
import domain.ConfigStateUseCase
import scheduler.dispatch.IoDispatcher
import storage.BlockRepository
import storage.BlockedHostsRepository
import tasks.launch

class BlockedHostsManager(
    val timeProvider: RetentionDateChecker,
    val repository: BlockRepository,
    val blockedHostsRepository: BlockedHostsRepository,
    configStateUseCase: ConfigStateUseCase,
    ioDispatcher: IoDispatcher,
) : BlockedHostsProvider {
    val scope = ButtonComponents.createScope(ioDispatcher)

    var blockedHosts: Map<String, BlockedHost> = emptyMap()

    /**
     * Each emitted BlockInfo rebuilds the map from hosts newer than its deletion cutoff.
     */
    init {
        scope.launch {
            configStateUseCase
                .featureFlow()
                .collect { info: BlockInfo ->
                    val recentTimestamp =
                        info.deletionCriterion().toEpochMillis()
                    val hosts =
                        blockedHostsRepository.getRecentBlockedHosts(recentTimestamp)
                    // associateBy keeps the last entry for a host that appears more than once.
                    val snapshot =
                        hosts.associateBy { it.host }
                    // The whole map is replaced rather than mutated in place.
                    blockedHosts = snapshot
                }
        }
    }
}
