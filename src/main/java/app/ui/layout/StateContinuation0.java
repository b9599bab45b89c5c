/*
 * Keeps the state of a suspended DecayHelper.decayTo call; on resume it stores the result, sets
 * the flag bit in labelBits and calls decayTo again with 0, null and itself.
 */
package app.ui.layout;

import app.input.LayoutState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import reflect.callable.LongRef;

public final class StateContinuation0 extends ContinuationImpl {
    public LongRef owner;
    public Object result;
    public int labelBits; // `label`
    public LayoutState state;

    public StateContinuation0(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks this call as a resumption
        labelBits |= 0x80000000;
        return DecayHelper.decayTo(0L, null, this);
    }
}
