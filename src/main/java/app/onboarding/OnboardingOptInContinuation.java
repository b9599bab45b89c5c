/*
 * Resume point for the repository update in the opt-in flow. On resume the incoming result is
 * kept, the label is tagged, and update runs again with this continuation passed back in.
 */
package app.onboarding;

import app.continuation.ContinuationBase;

import app.flow.OnboardingRepository;

import app.suspend.SuspendContinuation;

public final class OnboardingOptInContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public final OnboardingRepository repository;

   public OnboardingOptInContinuation(OnboardingRepository repository, SuspendContinuation continuation) {
      super(continuation);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // the sign bit tells the suspend function that this call resumes it
      this.label |= Integer.MIN_VALUE;
      // Whatever update returns, including a suspension marker, is passed straight back to the
      // caller.
      return this.repository.update(null, this);
   }
}
