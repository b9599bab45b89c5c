/*
 * Flips a boolean held in a state holder and marks a measure cache dirty, as a no-argument
 * callback. mode is stored from the constructor id, but every branch of toggle and invoke does the
 * same work, so the result never depends on it.
 */
package adblock;

import app.compose.StateHolder;
import app.measure.MeasureCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import reflect.callable.ContinuationImpl;

public final class ToggleAction extends ContinuationImpl implements Function0 {
    public final MeasureCache cache;
    public final StateHolder state;

    public final int mode;

    public ToggleAction(StateHolder state, MeasureCache cache, int id) {
        super(0);
        this.mode = id;
        this.state = state;
        this.cache = cache;
    }

    public final void toggle() {
        int mode = this.mode;
        MeasureCache cache = this.cache;
        StateHolder mutableState = state;
        switch (mode) {
            case 0:
                // The stored value must be a Boolean: a null fails the unboxing and any other type
                // fails the cast. true becomes false and false becomes true, and the cache is
                // flagged afterwards.
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                cache.dirty = true;
                return;
            case 1:
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                cache.dirty = true;
                return;
            default:
                mutableState.setValue(!((Boolean) mutableState.getValue()).booleanValue());
                cache.dirty = true;
                return;
        }
    }

    @Override
    public final Object invoke() {
        // Each call performs exactly one toggle and returns Unit.
        switch (mode) {
            case 0:
                toggle();
                return Unit.INSTANCE;
            case 1:
                toggle();
                return Unit.INSTANCE;
            default:
                toggle();
                return Unit.INSTANCE;
        }
    }

}
