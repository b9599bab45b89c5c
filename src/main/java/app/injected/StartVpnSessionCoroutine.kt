/*
 * Runs the controller's session starter in the controller's scope when startVpnSession launches
 * it.
 */
package app.injected

import kotlinx.coroutines.CoroutineScope

class StartVpnSessionCoroutine(val controller: BlockerController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.startVpnSessionUseCase.start()
    }
}
