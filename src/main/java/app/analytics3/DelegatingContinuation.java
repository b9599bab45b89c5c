/*
 * Resumes StoredValueCollector.emit after a suspension. It stores the delivered result, marks the
 * sign bit of label as a re-entry flag, and passes this same object back to emit.
 */
package app.analytics3;

import eg.Continuation;

import gg.SuspendContinuation;

public final class DelegatingContinuation extends SuspendContinuation {
    public Object _result;
    public int label;
    public final StoredValueCollector collector;

    public DelegatingContinuation(StoredValueCollector storedValueCollector, Continuation continuation) {
        super(continuation);
        this.collector = storedValueCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this._result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
