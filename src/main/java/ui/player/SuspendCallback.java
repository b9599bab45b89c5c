package ui.player;

import app.flow.FrameParser;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallback extends ContinuationImpl {


    public Object value;

    /**
     * The sign bit, set in invokeSuspend, marks a resumption for parse; the other bits are left untouched.
     */
    public int labelState;

    public final FrameParser store;

    public SuspendCallback(FrameParser parser, Continuation continuation) {
        super(continuation);
        this.store = parser;
    }

    // Stores the result, marks the call as resumed and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        this.labelState |= Integer.MIN_VALUE;
        return store.parse(null, this);
    }
}
