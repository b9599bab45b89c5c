/*
 * Runs a receiver-taking suspend block as a two-step state machine that carries an explicit
 * context: the first call to q starts the block, the second returns its result.
 */
package app.coroutine

import gg.c_2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation

class ContextBlockCoroutine<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    val block: suspend R.() -> T,
    val receiver: R,
) : c_2(completion as Continuation<Any?>, context) {
    // 0: block not started, 1: block started, 2: completed
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun q(result: Any?): Any? =
        when (label) {
            0 -> {
                // The label is set before the block runs, so the next call to q returns the result
                // instead of restarting the block.
                label = 1
                g8.a_2.M2(result)
                (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                g8.a_2.M2(result)
                result
            }
            else -> error("This coroutine had already completed")
        }
}
