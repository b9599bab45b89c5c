/*
 * Works like ContextBlockCoroutine, but for completions with an empty context, so no context is
 * passed to g_2. The first q call starts the block, the second returns the result, and any later
 * call throws.
 */
package app.coroutine

import gg.g_2
import kotlin.coroutines.Continuation

class UninterceptedBlockCoroutine<R, T>(
    val receiver: R,
    completion: Continuation<T>,
    val block: suspend R.() -> T,
) : g_2(completion as Continuation<Any?>) {
    // 0: block not started, 1: block started, 2: completed
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun q(result: Any?): Any? =
        when (label) {
            0 -> {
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
