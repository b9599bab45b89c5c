/*
 * Resumes a suspended execute call on an OperationCallback. It stores the delivered value in
 * result, flags label and re-enters execute with itself, returning the suspension marker as-is or
 * otherwise wrapping the outcome in a Result.
 */
package suspend.continuation;

import app.coroutine.CoroutineSuspended;
import continuations.BaseContinuation;
import core.Result;
import coroutines.Continuation;

public final class SuspendFetchContinuation extends BaseContinuation {
    public int label;

    public Object result;

    public final OperationCallback stateMachine;

    public SuspendFetchContinuation(OperationCallback operationCallback, Continuation continuation) {
        super(continuation);
        this.stateMachine = operationCallback;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting only the sign bit leaves any step number in the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        Object objExecute = this.stateMachine.execute(this);
        return objExecute == CoroutineSuspended.COROUTINE_SUSPENDED ? objExecute : new Result(objExecute);
    }
}
