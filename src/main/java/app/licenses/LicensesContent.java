/*
 * Renders the licenses screen in two layers selected by kind. The default kind draws a titled
 * screen and passes a nested instance of this class, with kind 0, into titledScreen as a
 * composable lambda. Kind 0 draws the back button wired to the destination's onBackButtonClick.
 */
package app.licenses;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposerImpl;

import app.ui2.AppScreens;

import buttons.TopBarButtons;

import lambdas.ComposableLambdas;

import utils.TimeUtils;

public final class LicensesContent implements Function2 {
  public final int          kind;
  public final LicensesActions destination;

  public LicensesContent(LicensesActions destination, int kind) {
    this.kind = kind;
    this.destination = destination;
  }

  public final void render(Composer $composer, int $changed) {
    final LicensesActions $destination = this.destination;
    switch (this.kind) {
      case 0:
        // Masks bits 0, 1 and 3. The group is skipped only when the result is exactly 2 and the
        // composer reports skipping: 2 can skip, but 3 or 10 always render.
        if (($changed & 0xB) == 2) {
          final ComposerImpl cv = (ComposerImpl)$composer;
          if (cv.getSkipping()) {
            cv.skipToGroupEnd();
            return;
          }
        }
        TopBarButtons.backButton(0, 2, $composer, null, $destination.onBackButtonClick);
        return;
      default:
        if (($changed & 0xB) == 2) {
          final ComposerImpl cv = (ComposerImpl)$composer;
          if (cv.getSkipping()) {
            cv.skipToGroupEnd();
            return;
          }
        }
        // The title comes from the licenses title string resource, and 0x180 and 0xa are passed to
        // titledScreen unchanged.
        AppScreens.titledScreen(TimeUtils.stringResource(com.evbeno.android.R.string.licenses_title, $composer), null,
            ComposableLambdas.composableLambda(-198970022, new LicensesContent($destination, 0), $composer), null, $composer, 0x180, 0xa);
        return;
    }
  }

  @Override
  public Object invoke(Object p0, Object p1) {
    final Composer $composer = (Composer)p0;
    int changed = ((Number)p1).intValue();
    this.render($composer, changed);
    return Unit.INSTANCE;
  }
}
