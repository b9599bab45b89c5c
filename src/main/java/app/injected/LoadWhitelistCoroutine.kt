/*
 * Collects the whitelist stream from the controller's repository into a WhitelistCollector,
 * launched once from BlockerController's init.
 */
package app.injected

import collectors.WhitelistCollector
import kotlinx.coroutines.CoroutineScope

internal class LoadWhitelistCoroutine(val controller: BlockerController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.whitelistRepository
            .getWhitelist()
            .collect(WhitelistCollector(controller))
    }
}
