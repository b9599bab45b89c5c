/*
 * Holds the resumption state of StoredValueCollector.emit. On resume it records the delivered
 * result, sets the sign bit of label to flag a re-entry, and calls emit again with itself.
 */
package app.analytics3;

import eg.Continuation;

import gg.SuspendContinuation;

public final class CollectContinuation extends SuspendContinuation {
    public Object _result;
    public int label;
    public final StoredValueCollector collector;

    public CollectContinuation(StoredValueCollector storedValueCollector, Continuation continuation) {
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
