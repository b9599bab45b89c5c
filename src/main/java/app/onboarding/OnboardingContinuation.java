/*
 * Continuation for a suspending repository update. Resuming stores the result, sets the label's
 * sign bit, and calls update again with this object so that the work goes on from where it
 * stopped.
 */
package app.onboarding;

import app.continuation.ContinuationBase;

import app.flow.OnboardingRepository;

import app.suspend.SuspendContinuation;

public final class OnboardingContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final OnboardingRepository repository;

   public OnboardingContinuation(OnboardingRepository repository, SuspendContinuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit tells the suspend function that this call resumes it
      this.label |= Integer.MIN_VALUE;
      // The first argument is always null here; update is re-entered with this continuation as its
      // last argument.
      return this.repository.update(null, this);
   }
}
