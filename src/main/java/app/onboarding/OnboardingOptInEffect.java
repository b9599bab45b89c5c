/*
 * Suspend lambda bound to a TermsEffects coordinator. Each run checks the incoming result, then
 * navigates with the coordinator's nav controller to a home destination whose source is the opt-in
 * page. It has no suspension point and finishes with Unit on its first run.
 */
package app.onboarding;

import adblock.HomeDestination;

import app.continuation.SuspendFunctionBase;

import app.coroutine.CoroutineSuspended;

import app.navigation.NavigationExtensions;

import app.results.ResultChecks;

import app.screenanalytics.ScreenSource;

import app.suspend.SuspendContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OnboardingOptInEffect extends SuspendFunctionBase implements Function2 {
   public final TermsEffects coordinator;

   public OnboardingOptInEffect(TermsEffects coordinator, SuspendContinuation continuation) {
      super(2, continuation);
      this.coordinator = coordinator;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      CoroutineSuspended suspended = CoroutineSuspended.COROUTINE_SUSPENDED;
      // Checked before navigating, so navigation only happens after this check passes.
      ResultChecks.throwOnFailure($result);
      // A TermsDispatcher of kind 1 is passed as the last navigate argument.
      NavigationExtensions.navigate(this.coordinator.navController, new HomeDestination(ScreenSource.OnboardingOptInPage), new TermsDispatcher(1));
      return Unit.INSTANCE;
   }

   @Override
   public final SuspendContinuation create(Object value, SuspendContinuation $completion) {
      return new OnboardingOptInEffect(this.coordinator, $completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 is cast to Unit, so it must be Unit or null; the new instance starts at once with Unit
      // as its result.
      return ((OnboardingOptInEffect)this.create((Unit)p1, (SuspendContinuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}
