/*
 * Resumes a suspended save call on DefaultSettings. It records the delivered value, flags label
 * and re-enters save with itself. The suspension marker is returned unchanged, and any other
 * outcome is wrapped in a Result.
 */
package suspend.continuation;

import app.coroutine.CoroutineSuspended;
import continuations.BaseContinuation;
import core.Result;
import coroutines.Continuation;

public final class SuspendStoreContinuation extends BaseContinuation {
    public int label;

    public Object result;

    public final DefaultSettings stateMachine;

    public SuspendStoreContinuation(DefaultSettings settings, Continuation continuation) {
        super(continuation);
        this.stateMachine = settings;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so whatever the lower bits of label hold is preserved.
        this.label |= Integer.MIN_VALUE;
        Object objSave = this.stateMachine.save(this);
        return objSave == CoroutineSuspended.COROUTINE_SUSPENDED ? objSave : new Result(objSave);
    }
}
