/*
 * Continuation frame used to resume Loader.load, storing the resumed value and the label.
 */
package app.flow;

import app.data.Loader;

import bg.Result;

import app.coroutine.CoroutineSingletons;

import gg.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final Loader source;

    public LoadContinuation(Loader source, ContinuationImpl completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label flags a resumption. The call then passes null plus this frame and
        // wraps any finished value in Result.
        this.label |= Integer.MIN_VALUE;
        Object value = this.source.load(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new Result(value);
    }
}
