package app.injected

import app.adblock.BlockInfo
import app.registry.EventRegistry
import app.session.SessionStarter
import app.session2.SessionManager
import blocker.model.TerminationReason
import filter.BlockFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import repository.BlockFilterRepository
import repository.find
import whitelist.WhitelistRepository

class BlockerController(
    dispatcher: CoroutineDispatcher,
    val filter: BlockFilterRepository,
    val whitelistRepository: WhitelistRepository,
    val stopAdBlockerUseCase: SessionManager,
    val startVpnSessionUseCase: SessionStarter
) {
    /**
     * No Job is passed, so CoroutineScope adds one; cancelling that Job stops the whitelist
     * collection.
     */
    val scope = CoroutineScope(dispatcher)
    val whitelistByHost = LinkedHashMap<Any, Any>()
    internal var terminationReason: TerminationReason = TerminationReason.Undefined

    /**
     * Whitelist loading starts on construction, so the repository must be usable before this
     * object is created.
     */
    init {
        scope.launch(block = LoadWhitelistCoroutine(this))
    }

    /**
     * Logs each change; internal direct assignments to terminationReason bypass this log.
     */
    fun setTerminationReason(value: TerminationReason) {
        EventRegistry.listener.log("Setting termination reason to $value")
        terminationReason = value
    }

    fun startVpnSession() {
        scope.launch(block = StartVpnSessionCoroutine(this))
    }

    fun stopVpn() {
        scope.launch(block = StopVpnCoroutine(this))
    }

    /** Keeps the reason for the session's end, which stopVpn resolves once the service is destroyed. */
    fun stop(reason: TerminationReason) = setTerminationReason(reason)

    /** The filters the user has on (all until the stored states are read); the switches change it. */
    private val enabledFilters = stopAdBlockerUseCase.configRepository.features()
        .map { state -> state.flags.values.filter { it.enabled }.map { it.filter }.toSet() }
        .stateIn(scope, SharingStarted.Eagerly, BlockFilter.entries.toSet())

    /** The block of [host] by the filters that are on, or null when none of its lists is on. */
    fun findBlockInfo(host: String): BlockInfo? {
        val info = filter.find(host) ?: return null
        val enabled = info.features.filter { it in enabledFilters.value }.toSet()
        return if (enabled.isEmpty()) null else info.copy(features = enabled)
    }

    fun isWhitelisted(host: String): Boolean = synchronized(whitelistByHost) { whitelistByHost.containsKey(host) }
}
