package app.runner;

import app.analytics3.AnalyticsListener;
import app.analytics3.EventSource;
import app.analytics3.ScreenViewEvent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend body that sends exactly one ScreenViewEvent to analytics.
 */
public final class SuspendRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalyticsListener analytics;
    public final EventSource destination;

    public SuspendRunner(AnalyticsListener analytics, EventSource destination, Continuation continuation) {
        super(2, continuation);

        this.analytics = analytics;
        this.destination = destination;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every invoke goes through create, so each run gets a fresh copy with the same analytics
        // and destination.
        return ((SuspendRunner) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SuspendRunner(analytics, destination, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ScreenViewEvent screenViewEvent = new ScreenViewEvent(destination);
        // Never suspends; it finishes with Unit after this single event.
        analytics.onEvent(screenViewEvent);

        return Unit.INSTANCE;
    }
}
