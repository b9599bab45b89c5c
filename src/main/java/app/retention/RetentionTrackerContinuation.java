/*
 * Continuation for the worker's performWork. Resuming stores the result, marks the label, and
 * calls performWork again with this object.
 */
package app.retention;

import app.continuation.ContinuationBase;

import app.suspend.SuspendContinuation;

import com.evbeno.features.analytics.retention.RetentionTrackerWorker;

public final class RetentionTrackerContinuation extends ContinuationBase {
   public Object savedArg;
   public int label;
   public Object result;
   public final RetentionTrackerWorker worker;

   public RetentionTrackerContinuation(RetentionTrackerWorker worker, SuspendContinuation continuation) {
      super(continuation);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit tells the suspend function that this call resumes it
      this.label |= Integer.MIN_VALUE;
      // performWork is re-entered with this continuation, and its result or suspension marker is
      // returned unchanged.
      return this.worker.performWork(this);
   }
}
