/*
 * Sizes children through a MeasureHelper and then places them with a PlacementBlock. mode selects
 * only the integer given to PlacementBlock; the three branches are otherwise identical. Each reads
 * both state holders, measures with the constraints, layout direction and cache, unpacks the
 * returned size and returns the layout.
 */
package adblock;

import app.compose.MutableState;
import app.compose.StateHolder;
import app.layout.LayoutPolicy;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.measure.MeasureCache;
import app.measure.MeasureHelper;
import app.ui.PlacementBlock;
import java.util.List;

public final class MeasurePolicy implements LayoutPolicy {

    public final StateHolder first;
    public final StateHolder second;
    public final MeasureCache cache;
    public final MeasureHelper helper;
    /**
     * Mode 0 maps to placement variant 1, mode 1 to variant 2, and any other value to variant 3.
     */
    public final int mode;


    public MeasurePolicy(StateHolder state1, MeasureHelper helper, MeasureCache cache, StateHolder state2, int mode) {
        this.mode = mode;
        this.first = state1;
        this.helper = helper;
        this.cache = cache;
        this.second = state2;

    }

    @Override
    public MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
        int mode = this.mode;
        MeasureHelper helper = this.helper;
        MutableState stata2 = this.second;
        MutableState stata1 = this.first;
        switch (mode) {
            case 0: {
                // Both state values are read and their results discarded; the first read comes
                // before measuring and the second after it.
                stata1.getValue();
                long measure = helper.measure(constraints, scope.getLayoutDirection(), this.cache, measurables);
                // The helper returns two ints in one long: the high 32 bits and the low 32 bits,
                // with the low half masked so it is not sign-extended. For measure = (300L << 32)
                // | 120 this gives 300 and 120, which are passed to layout in that order.
                int i = (int) (measure >> 32);
                int top = (int) (measure & 4294967295L);
                stata2.getValue();
                PlacementBlock placementBlock = new PlacementBlock(helper, measurables, 1);
                return MeasureScope.layout(scope, i, top, placementBlock);
            }

            case 1: {
                stata1.getValue();
                long measure = helper.measure(constraints, scope.getLayoutDirection(), this.cache, measurables);
                int i = (int) (measure >> 32);
                int top = (int) (measure & 4294967295L);
                stata2.getValue();
                PlacementBlock placementBlock = new PlacementBlock(helper, measurables, 2);
                return MeasureScope.layout(scope, i, top, placementBlock);
            }

            default: {
                stata1.getValue();
                long measure = helper.measure(constraints, scope.getLayoutDirection(), this.cache, measurables);
                int i = (int) (measure >> 32);
                int top = (int) (measure & 4294967295L);
                stata2.getValue();
                PlacementBlock placementBlock = new PlacementBlock(helper, measurables, 3);
                return MeasureScope.layout(scope, i, top, placementBlock);
            }
        }
    }

}
