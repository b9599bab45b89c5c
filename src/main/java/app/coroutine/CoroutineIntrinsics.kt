/*
 * Builds and starts continuations for receiver-taking suspend blocks. createUnintercepted picks a
 * wrapper based on the completion's context. intercepted caches an interceptor-wrapped form on the
 * c_2 instance. startUnintercepted invokes the block directly with a wrapper.
 */
package app.coroutine

import eh.x_2
import gg.a_2
import gg.c_2
import jh.h_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createUnintercepted(
    receiver: R,
    completion: Continuation<T>,
): Continuation<T> =
    if (this is a_2)
        /**
         * A block that is already an a_2 delegates to its own o.
         */
        this.o(receiver, completion)
    else {
        val context = completion.context
        // An empty context selects the variant that takes no context. Any other context goes into
        // ContextBlockCoroutine.
        if (context == EmptyCoroutineContext)
            UninterceptedBlockCoroutine(receiver, completion, this)
        else
            ContextBlockCoroutine(completion, context, this, receiver)
    } as Continuation<T>

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.intercepted(): Continuation<T> {
    // Continuations that are not c_2 are returned unchanged, because there is nowhere to cache the
    // result.
    val impl = this as? c_2 ?: return this
    // The intercepted continuation is created once and cached on the implementation.
    var cached = impl.i
    if (cached == null) {
        val interceptor = impl.context[ContinuationInterceptor]
        // Without an interceptor, the implementation itself is cached, so later calls skip the
        // lookup.
        cached = if (interceptor != null) h_2(interceptor as x_2, impl) else impl
        impl.i = cached
    }
    return cached as Continuation<T>
}

@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startUnintercepted(
    receiver: R,
    completion: Continuation<T>,
): Any? {
    val context = completion.context
    val wrapper: a_2 = if (context == EmptyCoroutineContext) ContinuationWrapper(completion) else ContextWrapper(completion, context)
    return (this as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, wrapper)
}
