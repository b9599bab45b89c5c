/*
 * A preferences edit block that writes the captured index under the store's lastReportedDayKey.
 * invoke builds a fresh copy through create, binds the MutablePreferences it is given, and runs
 * the body once. The body never suspends and returns Unit.
 */
package app.analytics3;

import eg.Continuation;

import app.coroutine.CoroutineSuspended;

import g8.TimeUtils;

import gg.ContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s4.MutablePreferences;

public final class IntEmitLambda extends ContinuationImpl implements Function2 {
    public Object preferences;
    public final int $emitIndex;
    public final AnalyticsStore store;

    public IntEmitLambda(AnalyticsStore store, int i, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.$emitIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntEmitLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps the bound preferences from leaking between edits.
        // invokeSuspend needs this field set, so it must run on a copy made here.
        IntEmitLambda intEmitLambda = new IntEmitLambda(this.store, this.$emitIndex, continuation);
        intEmitLambda.preferences = obj;
        return intEmitLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        // Runs before the write, so if throwOnFailure throws, the preferences stay unchanged.
        TimeUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.store.lastReportedDayKey, new Integer(this.$emitIndex));
        return Unit.INSTANCE;
    }
}
