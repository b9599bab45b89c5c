/*
 * Composable callback that provides content with a given color and text style, choosing the
 * provider by kind. Kind 0 calls a_2.a and any other kind calls BaseCollector.provideContent. Both
 * receive the same color, style, content and recomputed changed value.
 */
package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import reflect.callable.ContinuationImpl;

import runtime.Composer;
import runtime.ComposeUpdater;

import text.TextStyle;

public final class ThemedContentWrapper extends ContinuationImpl implements Function2 {
    public final int                kind;
    public final long               color;
    public final TextStyle          style;
    public final Function2          content;
    public final int                changed;

    public ThemedContentWrapper(long color, TextStyle style, Function2 function2, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.color = color;
        this.style = style;
        this.content = function2;
        this.changed = changed;
    }

    public final void render(Composer composer, int flags) {
        switch (this.kind) {
            case 0:
                // changed gains its lowest bit before updateChangedFlags, so a stored 8 is passed
                // in as 9.
                androidx.compose.material3.internal.a_2.a(this.color, this.style, this.content, composer, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return;
            default:
                BaseCollector.provideContent(this.color, this.style, this.content, composer, ComposeUpdater.updateChangedFlags(this.changed | 1));
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object p1) {
        switch (this.kind) {
            case 0:
                // p1 must be a Number, since it is unboxed through Number before rendering.
                render((Composer) composer, ((Number) p1).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) composer, ((Number) p1).intValue());
                return Unit.INSTANCE;
        }
    }
}
