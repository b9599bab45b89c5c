package app.ui.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import reflect.callable.ContinuationImpl;
import reflect.callable.FloatRef;

/**
 * Two-argument callback that writes a pair of numbers into the owner's offset state and records
 * the first one in a shared float reference.
 */
public final class FloatStateUpdater extends ContinuationImpl implements Function2 {
    public final OffsetOwner owner;
    public final FloatRef ref;

    public FloatStateUpdater(OffsetOwner owner, FloatRef ref) {
        super(2);
        this.owner = owner;
        this.ref = ref;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both arguments may be any Number and are narrowed to float, so an Integer 3 becomes
        // 3.0f.
        float x = ((Number) p0).floatValue();
        float y = ((Number) p1).floatValue();
        final OffsetState offsetState = owner.state;
        offsetState.xOffset.setValue(x);
        offsetState.yOffset.setValue(y);
        ref.value = x;
        return Unit.INSTANCE;
    }
}
