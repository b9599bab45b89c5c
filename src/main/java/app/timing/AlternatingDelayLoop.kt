package app.timing

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Unit after an initial delay, then repeatedly after a fixed interval.
 *
 * The first value is emitted after [firstDelay] milliseconds, then a value is
 * emitted every [secondDelay] milliseconds, so the gap before the first emission
 * can differ from the gap between later ones.
 */
internal class AlternatingDelayLoop(
    private val firstDelay: Long,
    private val secondDelay: Long,
) {
    /**
     * Runs the delay loop, emitting Unit values to the provided [scope].
     *
     * @param scope The flow collector to emit values to
     */
    suspend fun run(scope: FlowCollector<Unit>) {
        // Wait for the initial delay before the first emission
        delay(firstDelay)
        // If firstDelay is zero or negative, delay returns at once, so the first value is emitted
        // immediately.
        scope.emit(Unit)

        // After the first emission, continue with the second delay interval
        while (true) {
            // The loop never exits normally; it ends only when the coroutine is cancelled or emit
            // throws.
            delay(secondDelay)
            scope.emit(Unit)
        }
    }
}
