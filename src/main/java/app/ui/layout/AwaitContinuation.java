package app.ui.layout;

import app.input.LayoutState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import reflect.callable.GestureUtils;

/**
 * Keeps the state of a suspended GestureUtils.awaitGesture call; on resume it records the result,
 * sets the flag bit in labelBits and re-enters awaitGesture with null and itself.
 */
public final class AwaitContinuation extends ContinuationImpl {
    public int labelBits; // `label`
    public LayoutState state;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this call as a resumption
        labelBits |= 0x80000000;
        return GestureUtils.awaitGesture(null, this);
    }

    public AwaitContinuation(Continuation continuation) {
        super(continuation);
    }
}
