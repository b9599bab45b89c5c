/*
 * Loops once per frame while the scope stays active, each time handing the frame clock a new
 * EventDao built from the host and the scope's scale.
 */
package app.player

import app.concurrent.TaskScope
import app.delegate.ButtonComponents
import app.flow.FragmentOperation

import kotlin.coroutines.coroutineContext

class ProgressLoop(private val host: LoopHost) {
    suspend fun run(scope: TaskScope) {
        val scale = DispatchRunnable.scaleOf(scope.context())
        while (ButtonComponents.isActive(scope)) {
            val frameCallback = EventDao(host, scale, 0)
            FragmentOperation.frameClockOf(coroutineContext).awaitFrame(frameCallback)
        }
    }
}
