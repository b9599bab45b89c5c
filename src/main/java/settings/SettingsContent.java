/*
 * Composable lambda for the settings screen header, with two behaviours chosen by kind. Kind 0
 * draws a back button wired to the destination's onBackButtonClick. Any other kind draws a top app
 * bar titled with the settings_title string resource, with a kind-0 instance passed through
 * ComposableLambdas.remember as its button content. invoke unboxes the changed value and forwards
 * it to render.
 */
package settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import buttons.BackButton;
import lambdas.ComposableLambdas;
import runtime.Composer;
import runtime.ComposerImpl;
import app.ui2.AppScreens;
import util.TimeUtils;

public final class SettingsContent implements Function2 {
   public final int kind;
   /**
    * Gives the kind-0 instance its back-click handler; the other kind only forwards it to the
    * nested instance.
    */
   public final SettingsActions destination;

   public SettingsContent(SettingsActions destination, int kind) {
      this.kind = kind;
      this.destination = destination;
   }

   public final void render(Composer composer, int changed) {
      int kind = this.kind;
      SettingsActions destination = this.destination;
      switch (kind) {
      case 0:
         // Skipping is tried only when changed & 11 equals 2 and the composer reports skipping;
         // otherwise the button is drawn again.
         if ((changed & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               return;
            }
         }
         BackButton.render(0, 2, composer, null, destination.onBackButtonClick);
         return;
      default:
         if ((changed & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
               composerImpl.skipToGroupEnd();
               return;
            }
         }
         // The back button reaches the bar as a kind-0 SettingsContent that shares this
         // destination, wrapped under a fixed key.
         AppScreens.topAppBar(TimeUtils.stringResource(com.evbeno.android.R.string.settings_title, composer), null,
               ComposableLambdas.remember(-2127092342, new SettingsContent(destination, 0), composer), null, composer, 384, 10);
         return;
      }
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both branches forward to render, where kind alone picks what is drawn.
      switch (this.kind) {
      case 0:
         render((Composer) composerArg, ((Number) changedArg).intValue());
         return Unit.INSTANCE;
      default:
         render((Composer) composerArg, ((Number) changedArg).intValue());
         return Unit.INSTANCE;
      }
   }
}
