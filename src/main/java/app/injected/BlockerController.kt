package app.injected

import app.registry.EventRegistry
import app.session2.SessionManager
import blocker.model.TerminationReason
import filter.AdFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import suspend.continuation.DefaultSettings
import whitelist.WhitelistRepository

class BlockerController(
    dispatcher: CoroutineDispatcher,
    val filter: AdFilter,
    val whitelistRepository: WhitelistRepository,
    val stopAdBlockerUseCase: SessionManager,
    val startVpnSessionUseCase: DefaultSettings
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
    }

    /**
     * Logs each change; internal direct assignments to terminationReason bypass this log.
     */
    fun setTerminationReason(value: TerminationReason) {
        EventRegistry.listener.log("Setting termination reason to $value")
        terminationReason = value
    }
}
