/*
 * Keeps the state of a suspended DecayHelper.decay call; on resume it stores the result, sets the
 * flag bit in labelBits and calls decay again with 0, null and itself.
 */
package app.ui.layout;

import app.input.LayoutScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import reflect.callable.ObjectRef;

public final class ValueContinuation extends ContinuationImpl {
    public ObjectRef owner;
    public Object result;
    public int labelBits; // `label`
    public LayoutScope scope;

    public ValueContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks this call as a resumption
        labelBits |= 0x80000000;
        return DecayHelper.decay(0L, null, this);
    }
}
