/*
 * Resume record for a FlowCollector's emit. On resume it keeps the result in result, ORs the sign
 * bit into label without touching its lower bits, and calls collector.emit again with a null value
 * and itself as the continuation.
 */
package adblock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorContinuation extends ContinuationImpl {
    public int label;
    public final FlowCollector collector;
    public Object result;

    public FlowCollectorContinuation(FlowCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
