/*
 * Continuation frame for ActionHandler.handleAction that keeps two saved values, the resumed value
 * and the state label between suspensions.
 */
package app.flow;

import bg.Result;

import app.coroutine.CoroutineSingletons;

import gg.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object firstValue;
    public Object result;
    public int label;
    public Object secondValue;
    public final ActionHandler source;

    public FetchContinuation(ActionHandler source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters handleAction with a null first argument and this frame. A finished value is
        // wrapped in Result, while the suspension marker passes through.
        Object value = this.source.handleAction(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
