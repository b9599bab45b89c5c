/*
 * A flow that hands each collection to its upstream, wrapping the downstream collector in a
 * StoredValueCollector bound to the AnalyticsStore. The mode picks the collector variant: 0 gives
 * variant 0, and any other value, such as 2 or -1, gives variant 1.
 */
package app.analytics3;

import eg.Continuation;

import app.coroutine.CoroutineSuspended;

import hh.Flow;
import hh.FlowCollector;
import hh.SourceFlow;

import kotlin.Unit;

public final class MappingFlow implements Flow {
    public final int mode;
    public final Flow upstream;
    public final AnalyticsStore transform;

    public MappingFlow(SourceFlow sourceFlow, AnalyticsStore analyticsStore, int i) {
        this.mode = i;
        this.upstream = sourceFlow;
        this.transform = analyticsStore;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int i = this.mode;
        Flow flow = this.upstream;
        AnalyticsStore analyticsStore = this.transform;
        // The mode selects which collector variant wraps the downstream collector
        switch (i) {
            case 0:
                Object collect = flow.collect(new StoredValueCollector(flowCollector, analyticsStore, 0), continuation);
                // The suspension marker is returned as is so that the caller suspends; any
                // finished result becomes Unit.
                return collect == CoroutineSuspended.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                Object collect2 = flow.collect(new StoredValueCollector(flowCollector, analyticsStore, 1), continuation);
                return collect2 == CoroutineSuspended.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
        }
    }
}
