package ui.player;

import app.flow.FrameParser;

import eg.a_2;

import gg.c_2;

public final class SuspendCallback extends c_2 {


    public Object value;

    /**
     * The sign bit, set in q, marks a resumption for parse; the other bits are left untouched.
     */
    public int labelState;

    public final FrameParser store;

    public SuspendCallback(FrameParser parser, a_2 continuation) {
        super(continuation);
        this.store = parser;
    }

    // Stores the result, marks the call as resumed and re-enters the suspending call.
    @Override
    public final Object q(Object object) {
        this.value = object;
        this.labelState |= Integer.MIN_VALUE;
        return store.parse(null, this);
    }
}
