/*
 * Runs as a suspend lambda that collects sink through a ForwardingCollector wrapping listener.
 * invoke builds a fresh instance with create and starts it, and label records whether collection
 * has already begun. If collect suspends, the suspension marker is returned. When collect
 * finishes, either directly or after resumption, NothingReturnedException is thrown because the
 * lambda has no value to return.
 */
package app.dispatch

import coroutine.SuspendBlock
import errors.NothingReturnedException
import flow.EventStream
import forwarding.ForwardingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import support.ResultChecks

/**
 * Collects [sink] into a collector that forwards to [listener]; the collection never
 * completes normally.
 */
class SuspendForwarder(
    @JvmField val sink: EventStream,
    @JvmField val listener: FlowListener,
    completion: Continuation<*>?,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before collection starts and 1 after collect is called; any other value is an error.
     */
    @JvmField
    var label = 0

    override fun invokeSuspend(p1: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(p1)
                val adapter = ForwardingCollector(1, listener)
                label = 1
                // label is set to 1 before collecting, so a resumption takes the second branch.
                if (sink.collect(adapter, this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                // On resumption, a failed result is rethrown here.
                ResultChecks.throwOnFailure(p1)
            }
            else -> throw IllegalStateException(
                "call to 'resume' before 'invoke' with coroutine",
            )
        }
        throw NothingReturnedException()
    }

    /**
     * value is ignored; the copy shares sink and listener.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return SuspendForwarder(sink, listener, completion)
    }

    /**
     * The result of invokeSuspend is discarded, and COROUTINE_SUSPENDED is returned unless it
     * throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (this.create(p1, p2 as Continuation<*>) as SuspendForwarder).invokeSuspend(Unit)
        return COROUTINE_SUSPENDED
    }
}
