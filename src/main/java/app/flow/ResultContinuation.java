/*
 * Continuation frame that resumes FlowDispatcher.emit, storing the resumed value and setting the
 * sign bit of label first.
 */
package app.flow;

import eg.Continuation;

import gg.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowDispatcher owner;

    public ResultContinuation(FlowDispatcher owner, Continuation<? super ResultContinuation> completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, suspension marker included, is handed back as is, with no Result
        // wrapping.
        return this.owner.emit(null, this);
    }
}
