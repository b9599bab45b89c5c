package collectors

import app.database.WhitelistEntry
import app.injected.BlockerController
import kotlinx.coroutines.flow.FlowCollector

/** Keeps BlockerController's whitelist map equal to the stored whitelist, keyed by host. */
class WhitelistCollector(private val controller: BlockerController) : FlowCollector<List<WhitelistEntry>> {
    override suspend fun emit(value: List<WhitelistEntry>) {
        synchronized(controller.whitelistByHost) {
            controller.whitelistByHost.clear()
            value.forEach { controller.whitelistByHost[it.host] = it }
        }
    }
}
