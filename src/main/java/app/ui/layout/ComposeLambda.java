/*
 * Serves two three-argument lambdas chosen by kind, both driven by the wrapped Function1 block.
 * Kind 0 passes the position of the current LayoutScope change to the block. Any other kind is a
 * composable step that yields a BlockWrapper around the block, kept in the composer's remembered
 * slot across recompositions.
 */
package app.ui.layout;

import app.compose.ComposerDefaults;
import app.compose.UiComposer;
import app.compose.UiComposerImpl;
import app.geometry.TextOffsetResult;
import app.input.LayoutScope;
import app.slots.ContentSlot;
import app.ui.gesture.BlockWrapper;
import app.ui.modifier.UiModifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambda extends Lambda implements ContentSlot {
    public final int kind;

    public final Function1 block;

    public ComposeLambda(int kind, Function1 block) {
        super(3);
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int enumID = this.kind;
        Function1 t = this.block;

        switch(enumID) {
        case 0:
            // The third argument is unwrapped to its packed long here, but lambda0 reads only the
            // current change.
            return lambda0(p1, p2, ((TextOffsetResult) p3).packedValue, t);
        default:
            UiModifier modifier = (UiModifier) p1;
            UiComposer composer = (UiComposer) p2;
            ((Number) p3).intValue();
            UiComposerImpl composer2 = (UiComposerImpl) composer;
            composer2.startReplaceableGroup(-1608161351);
            // A new wrapper is built and stored only when the block changed or the slot still
            // holds the empty marker; otherwise the remembered one is reused.
            boolean dirty = composer2.changed(t);
            Object value = composer2.rememberedValue();
            if(dirty || value == ComposerDefaults.empty) {
                value = new BlockWrapper(t);
                composer2.updateRememberedValue(value);
            }

            BlockWrapper dispatcher = (BlockWrapper) value;
            // Closing the group opened above keeps the composer's group nesting balanced.
            composer2.endReplaceableGroup(false);
            return dispatcher;
        }
    }

    // Reports the position of the current change to the block.
    private static Object lambda0(Object previous, Object current, long packed, Function1 t) {
        LayoutScope change = (LayoutScope) current;
        t.invoke(new TextOffsetResult(change.position));
        return Unit.INSTANCE;
    }
}
