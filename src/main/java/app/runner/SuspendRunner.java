package app.runner;

import app.analytics3.AnalyticsListener;
import tracking.EventSource;
import app.analytics3.ScreenViewEvent;
import app.coroutine.CoroutineSuspended;

import coroutinecore.Continuation;

import runtime.CoroutineScope;

import time.TimeUtils;

import coroutinebase.ContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument suspend body that sends exactly one ScreenViewEvent to owner.
 */
public final class SuspendRunner extends ContinuationImpl implements Function2 {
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
        CoroutineSuspended coroutineSuspended;
        coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;

        TimeUtils.checkResult(result);
        ScreenViewEvent screenViewEvent = new ScreenViewEvent(callback);
        // Never suspends; it finishes with Unit after this single event.
        owner.onEvent(screenViewEvent);

        return Unit.INSTANCE;
    }
}
