package app.runner;

import app.analytics3.AnalyticsListener;
import app.analytics3.EventSource;
import app.analytics3.ScreenViewEvent;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend body that sends exactly one ScreenViewEvent to owner.
 */
public final class SuspendRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsListener owner;
    public final EventSource callback;

    public SuspendRunner(AnalyticsListener owner, EventSource callback, Continuation continuation) {
        super(2, continuation);

        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke goes through create, so each run gets a fresh copy with the same owner and
        // callback.
        return ((SuspendRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendRunner(owner, callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended;
        coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        ScreenViewEvent screenViewEvent = new ScreenViewEvent(callback);
        // Never suspends; it finishes with Unit after this single event.
        owner.onEvent(screenViewEvent);

        return Unit.INSTANCE;
    }
}
