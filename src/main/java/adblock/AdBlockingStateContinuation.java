/*
 * Resume record for AdBlockingStateCollector.onAdBlockingState. When resumed, it stores the
 * incoming result and re-enters onAdBlockingState with false and itself.
 */
package adblock;

import app.coroutine.core.Continuation;
import app.coroutine.impl.BaseContinuationImpl;

public final class AdBlockingStateContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public AdBlockingStateCollector collector;
    public final AdBlockingStateCollector wrapped;

    public AdBlockingStateContinuation(AdBlockingStateCollector adBlockingStateCollector, Continuation continuation) {
        super(continuation);
        this.wrapped = adBlockingStateCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit and keeps the lower bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.wrapped.onAdBlockingState(false, this);
    }

}
