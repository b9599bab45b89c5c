package adblock;

import app.coroutine.core.Continuation;
import app.coroutine.impl.BaseContinuationImpl;
import app.flow.FlowCollector;

/**
 * Continuation that re-enters the collector's emit when it is resumed.
 */
public final class FlowEmitContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final FlowCollector collector;

    public FlowEmitContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the resumed result in a field and sets the sign bit of label before calling back
        // into emit with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
