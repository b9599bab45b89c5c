/*
 * Keeps the state of a suspended FlowDispatcher.emit call; when resumed it stores the result, sets
 * the flag bit in labelBits and re-enters emit with null and itself.
 */
package app.permissions.state;

import app.flow.FlowDispatcher;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public final FlowDispatcher owner;
    public Object result;
    public int labelBits; // `label`

    public ResultContinuation(FlowDispatcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks this call as a resumption
        labelBits |= 0x80000000;
        return owner.emit(null, this);
    }
}
