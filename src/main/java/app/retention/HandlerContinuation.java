/*
 * Continuation for OperationCallback.process. Resuming records the result, marks the label, and
 * re-enters process with the same handler and this object.
 */
package app.retention;

import app.continuation.ContinuationBase;

import app.suspend.SuspendContinuation;

public final class HandlerContinuation extends ContinuationBase {
   public OperationCallback pending;
   public Object result;
   public int label;
   public final OperationCallback handler;

   public HandlerContinuation(OperationCallback handler, SuspendContinuation continuation) {
      super(continuation);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit tells the suspend function that this call resumes it
      this.label |= Integer.MIN_VALUE;
      // The return value of process, a result or a suspension marker, goes straight back to the
      // caller.
      return OperationCallback.process(this.handler, this);
   }
}
