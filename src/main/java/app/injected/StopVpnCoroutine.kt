/*
 * Logs the stored termination reason and hands it to the session manager's resolveAccessState. It
 * then resets the reason to Undefined, so a later stop starts with no reason set.
 */
package app.injected

import app.registry.EventRegistry
import blocker.model.TerminationReason
import kotlinx.coroutines.CoroutineScope

class StopVpnCoroutine(val controller: BlockerController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventRegistry.listener.log("Destroying PoperVpnService with Reason: ${controller.terminationReason}")
        controller.stopAdBlockerUseCase.resolveAccessState(controller.terminationReason)
        controller.terminationReason = TerminationReason.Undefined
    }
}
