/*
 * Flow wrapper that, each time it is collected, collects its upstream flow through a
 * FlowDispatcher wrapping the downstream collector. The kind chosen at construction picks both the
 * dispatcher's mode and the type the payload is cast to, so the two must agree. The upstream
 * collect result is passed back unchanged when it is the suspension marker and replaced by Unit
 * otherwise.
 */
package app.flow;

import kotlin.Unit;

import app.remoteconfig2.RemoteConfigRepository;

import app.adblock.BlockedHostsStore;
import app.adblock.SessionStartStore;

import app.data.ScoreRepository;

import app.history.HistoryRepository;

import app.permissions.state.VpnPermissionState;

import app.feature.FeatureRepository;

import app.storage.Storage;

import app.coroutine.CoroutineSingletons;

import hh.Flow;
import hh.FlowCollector;

import eg.Continuation;

public final class DispatchingFlow implements Flow {
    /**
     * Selects the branch in collect. Values 0 to 7 have their own branch, and any other value,
     * including negatives, falls to the Storage branch.
     */
    public final int kind;
    public final Flow upstream;
    /**
     * Must be an instance of the type that matches kind; otherwise collect throws
     * ClassCastException while building the dispatcher, before the upstream is collected.
     */
    public final Object payload;

    public DispatchingFlow(Flow flow, Object payload, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.payload = payload;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int kind = this.kind;
        Flow flow = this.upstream;
        Object payload = this.payload;
        // Kinds 0 and 1 keep their value as the dispatcher mode, kinds 2 to 7 become modes 10 to
        // 15, and everything else becomes 16. For example, kind 4 gives mode 12 with a
        // SessionStartStore payload.
        switch (kind) {
            case 0: {
                Object collect = flow.collect(new FlowDispatcher(collector, 0, (WinbackCoordinator) payload), continuation);
                // Returning the marker lets this collect suspend along with the upstream; only a
                // collect that has finished is turned into Unit.
                if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect;
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Object collect2 = flow.collect(new FlowDispatcher(collector, 1, (ScoreRepository) payload), continuation);
                if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect2;
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Object collect3 = flow.collect(new FlowDispatcher(collector, 10, (HistoryRepository) payload), continuation);
                if (collect3 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect3;
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Object collect4 = flow.collect(new FlowDispatcher(collector, 11, (BlockedHostsStore) payload), continuation);
                if (collect4 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect4;
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Object collect5 = flow.collect(new FlowDispatcher(collector, 12, (SessionStartStore) payload), continuation);
                if (collect5 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect5;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Object collect6 = flow.collect(new FlowDispatcher(collector, 13, (VpnPermissionState) payload), continuation);
                if (collect6 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect6;
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Object collect7 = flow.collect(new FlowDispatcher(collector, 14, (FeatureRepository) payload), continuation);
                if (collect7 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect7;
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Object collect8 = flow.collect(new FlowDispatcher(collector, 15, (RemoteConfigRepository) payload), continuation);
                if (collect8 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect8;
                }
                return Unit.INSTANCE;
            }
            default: {
                Object collect9 = flow.collect(new FlowDispatcher(collector, 16, (Storage) payload), continuation);
                if (collect9 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collect9;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
