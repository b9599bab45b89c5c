/*
 * Composable lambda body that calls TimeUtils.placeholder with flags 0, unless its group can be
 * skipped.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposerImpl;
import util.TimeUtils;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // The cast to ComposerImpl happens only when changed & 11 equals 2; every other changed
        // value draws without consulting the composer.
        if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            TimeUtils.placeholder(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
