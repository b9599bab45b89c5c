/*
 * Stateless composable body for the terms screen. It skips its group when the composer allows and
 * nothing changed; otherwise it draws termsScreen with both leading arguments null.
 */
package app.onboarding;

import app.runtime.UiComposer;
import app.runtime.UiComposerImpl;

import app.ui2.AppScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TermsScreenContent implements Function2 {
   public static final TermsScreenContent INSTANCE = new TermsScreenContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Because && short-circuits, the cast to UiComposerImpl happens only when the masked value
      // is 2. Example: a changed value of 2 may skip, while 3 gives 3 and always draws.
      UiComposer composer = (UiComposer)composerArg;
      UiComposerImpl composerImpl;
      // nothing changed and the composer may skip: jump over this group
      if ((((Number)changedArg).intValue() & 0xb) == 2 && (composerImpl = (UiComposerImpl)composer).getSkipping()) {
         composerImpl.skipToGroupEnd();
      } else {
         // The two leading arguments are null, the change mask is 0 and the default mask is 3
         // (binary 11).
         AppScreens.termsScreen(null, null, composer, 0, 3);
      }
      return Unit.INSTANCE;
   }
}
