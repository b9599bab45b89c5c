/*
 * Continuation frame that resumes FrameParser.emit, built on the kotlin.coroutines base types
 * directly.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FrameParser owner;

    public StepContinuation(FrameParser owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // emit is re-entered with null and this frame, and its result, suspended or not, goes
        // straight back.
        return this.owner.emit(null, this);
    }
}
