/*
 * Continuation state for a suspending FrameParser.parse call. On resumption it stores the result,
 * marks the label and calls parse again with itself as the continuation.
 */
package app.ui3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.flow.FrameParser;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FrameParser source;

    public ResultContinuation(FrameParser source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks this continuation as resuming before parse is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.source.parse(null, this);
    }
}
