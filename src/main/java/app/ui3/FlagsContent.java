/*
 * Composable function object that draws the placeholder content with its stored flags. Bit 1 is
 * forced on before the flags are passed to ComposerFlags.update.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.ComposerFlags;
import util.TimeUtils;

public final class FlagsContent implements Function2 {
    public final int flags;

    public FlagsContent(int flags) {
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: flags 4 becomes 5 here, and flags 5 stays 5.
        TimeUtils.placeholder(composer, ComposerFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
