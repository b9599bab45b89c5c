/*
 * Composable lambda body that, unless skipped, calls UiHelper.content with false and
 * loadingLambda. This nests the loading surface, and the placeholder inside it, under that helper.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.compose.UiHelper;

import runtime.Composer;
import runtime.ComposerImpl;

public final class ToggleContent implements Function2 {
    public static final ToggleContent INSTANCE = new ToggleContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Same skip test as the other content lambdas: only changed & 11 equal to 2, together with
        // a skipping composer, skips the group.
        if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            UiHelper.content(false, ContentLambdas.loadingLambda, composer, 48, 1);
        }
        return Unit.INSTANCE;
    }
}
