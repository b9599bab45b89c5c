/*
 * ProtocolEngine that keeps another ProtocolEngine in a state object with structural equality.
 * Each of its four offset queries goes to whatever engine the state currently holds. Putting a new
 * engine into state changes where later calls go without replacing this wrapper.
 */
package app.ui.state;

import runtime.EqualityPolicy;
import runtime.EventDao;

import insets.ProtocolEngine;

import snapshots.StreamReader;

import units.Density;
import units.LayoutDirection;

public final class DelegatingMeasurePolicy implements ProtocolEngine {
    public final EventDao state;

    public DelegatingMeasurePolicy(ProtocolEngine initialMeasurePolicy) {
        this.state = StreamReader.stateOf(initialMeasurePolicy, EqualityPolicy.STRUCTURAL);
    }

    @Override
    public final int getXOffset(Density $this$xOffset, LayoutDirection layoutDir) {
        // Reads state on every call instead of caching it, so a swapped engine takes effect on the
        // next query.
        return ((ProtocolEngine) state.getValue()).getXOffset($this$xOffset, layoutDir);
    }

    @Override
    public final int getYOffset(Density $this$yOffset) {
        return ((ProtocolEngine) state.getValue()).getYOffset($this$yOffset);
    }

    @Override
    public final int getXOffsetRtl(Density $this$xOffsetRtl, LayoutDirection layoutDir) {
        return ((ProtocolEngine) state.getValue()).getXOffsetRtl($this$xOffsetRtl, layoutDir);
    }

    @Override
    public final int getYOffsetRtl(Density $this$yOffsetRtl) {
        return ((ProtocolEngine) state.getValue()).getYOffsetRtl($this$yOffsetRtl);
    }
}
