/*
 * Resumes a suspended run call on a DispatchRunnable. It keeps the delivered value in result,
 * flags label, calls run with itself, and passes the suspension marker through unchanged while
 * wrapping any other outcome in a Result.
 */
package suspend.continuation;

import app.coroutine.CoroutineSuspended;
import continuations.BaseContinuation;
import core.Result;
import coroutines.Continuation;

public final class SuspendInvokeContinuation extends BaseContinuation {
    public int label;

    public Object result;

    public final DispatchRunnable stateMachine;

    public SuspendInvokeContinuation(DispatchRunnable dispatchRunnable, Continuation continuation) {
        super(continuation);
        this.stateMachine = dispatchRunnable;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets just the sign bit, keeping the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        Object objS = this.stateMachine.run(this);
        return objS == CoroutineSuspended.COROUTINE_SUSPENDED ? objS : new Result(objS);
    }
}
