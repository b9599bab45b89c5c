/*
 * Continuation that re-enters awaitResult on the handler when resumed and wraps a finished value
 * in a ResultBox.
 */
package app.retention;

import app.continuation.ContinuationBase;

import app.core.ResultBox;

import app.coroutine.CoroutineSuspended;

import app.suspend.SuspendContinuation;

public final class ResultContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final OperationCallback handler;

   public ResultContinuation(OperationCallback handler, SuspendContinuation continuation) {
      super(continuation);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit tells the suspend function that this call resumes it
      this.label |= Integer.MIN_VALUE;
      Object value = this.handler.awaitResult(this);
      // The suspension marker is passed through unwrapped so the caller sees the coroutine suspend
      // again; any other value, null included, is boxed. Example: a returned 5 comes back as
      // ResultBox(5).
      return value == CoroutineSuspended.COROUTINE_SUSPENDED ? value : new ResultBox(value);
   }
}
