package app.injected

import app.adblock.BlockInfo
import app.feature.state.FeatureFilter
import app.registry.EventRegistry
import app.session.SessionStarter
import app.session2.SessionManager
import blocker.model.TerminationReason
import filter.BlockFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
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
    val registry = LinkedHashMap<Any, Any>()
    internal var terminationReason: TerminationReason = TerminationReason.Undefined

    /**
     * Whitelist loading starts on construction, so the repository must be usable before this
     * object is created.
     */
    init {
        scope.launch(block = LoadWhitelistCoroutine(this))
        scope.launch {
            stopAdBlockerUseCase.configRepository.features().collect { state ->
                switchedOff = state.flags.values.filter { !it.enabled }.map { it.filter.blockFilter }.toSet()
            }
        }
    }

    /** The filters switched off in the settings: their lists block nothing. */
    @Volatile
    private var switchedOff: Set<BlockFilter> = emptySet()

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

    /** The entry that names [host], with only its filters that are switched on; null when none is. */
    fun findBlockInfo(host: String): BlockInfo? = filter.find(host)?.let { info ->
        val on = info.features - switchedOff
        if (on.isEmpty()) null else BlockInfo(info.isExact, on)
    }

    fun isWhitelisted(host: String): Boolean = synchronized(registry) { registry.containsKey(host) }
}

private val FeatureFilter.blockFilter: BlockFilter
    get() = when (this) {
        FeatureFilter.Ad -> BlockFilter.Ads
        FeatureFilter.Cookie -> BlockFilter.Cookies
        FeatureFilter.Popup -> BlockFilter.Popups
        FeatureFilter.Malicious -> BlockFilter.MaliciousSites
    }
