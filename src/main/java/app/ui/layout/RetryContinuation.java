/*
 * Keeps the state of a suspended ScrollableState.settle call; on resume it stores the result, sets
 * the flag bit in labelBits and calls settle again on the same scrollable with 0 and itself.
 */
package app.ui.layout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import reflect.callable.LongRef;

public final class RetryContinuation extends ContinuationImpl {
    public LongRef owner;
    public Object result;
    public int labelBits; // `label`
    public final ScrollableState scrollable;

    public RetryContinuation(ScrollableState scrollable, Continuation continuation) {
        super(continuation);
        this.scrollable = scrollable;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks this call as a resumption
        labelBits |= 0x80000000;
        return this.scrollable.settle(0L, this);
    }
}
