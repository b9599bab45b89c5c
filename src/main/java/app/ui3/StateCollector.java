/*
 * Two-argument suspend lambda: invoke builds a fresh copy bound to the given CoroutineScope and
 * runs its body once. The body takes the flow from StateStore.stateFlow, wraps it in MappedFlow
 * with kind 5 and passes it through FragmentOperation.distinct. It then attaches an
 * AppStartDelayCoroutine for the NavController through onEach and launches the result in the
 * scope. The body returns Unit straight after launching, without a suspension point of its own.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import continuation.Continuation;
import coroutines.SuspendLambda;
import flow.Flow;
import flows.MappedFlow;
import app.coroutine.CoroutineSuspended;
import navigation.NavController;
import ops.FragmentOperation;
import scope.CoroutineScope;
import store.StateStore;
import util.TimeUtils;

/**
 * Launches, in the given scope, a collection of the distinct app state that hands each value to the navigation handler.
 */
public final class StateCollector extends SuspendLambda implements Function2 {
    /**
     * Filled in by create and read back, cast to CoroutineScope, in invokeSuspend.
     */
    public Object scope;
    public final NavController navController;

    public StateCollector(NavController navController, Continuation completion) {
        super(2, completion);
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call goes through create, so the scope is stored on a new instance and never on
        // this one.
        return ((StateCollector) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        StateCollector collector = new StateCollector(this.navController, completion);
        collector.scope = scope;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspended suspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        TimeUtils.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        Flow state = (Flow) StateStore.stateFlow.getValue();
        Flow distinctState = FragmentOperation.distinct(new MappedFlow(state, 5));
        // The navigation controller captured at construction is passed on to every handler created
        // here.
        FragmentOperation.launchIn(FragmentOperation.onEach(new AppStartDelayCoroutine(this.navController, null), distinctState), scope);
        return Unit.INSTANCE;
    }
}
