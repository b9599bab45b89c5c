/*
 * A preferences edit block that stores the captured timestamp under the store's
 * lastReportedTimeKey. invoke creates a copy bound to the given MutablePreferences and runs it
 * once, completing with Unit without suspending.
 */
package app.analytics3;

import eg.Continuation;

import app.coroutine.CoroutineSuspended;

import g8.TimeUtils;

import gg.ContinuationImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s4.MutablePreferences;

public final class LongEmitLambda extends ContinuationImpl implements Function2 {
    public Object preferences;
    public final long $timestamp;
    public final AnalyticsStore store;

    public LongEmitLambda(AnalyticsStore store, long j, Continuation continuation) {
        super(2, continuation);
        this.store = store;
        this.$timestamp = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LongEmitLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The store and timestamp are copied into each new instance; only preferences differs per
        // call, and invokeSuspend reads it, so that method must run on a created copy.
        LongEmitLambda longEmitLambda = new LongEmitLambda(this.store, this.$timestamp, continuation);
        longEmitLambda.preferences = obj;
        return longEmitLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        // Checked before the write, so if throwOnFailure throws, the timestamp is not stored.
        TimeUtils.throwOnFailure(obj);
        ((MutablePreferences) this.preferences).set(this.store.lastReportedTimeKey, new Long(this.$timestamp));
        return Unit.INSTANCE;
    }
}
