/*
 * Transform that takes a Preferences snapshot and returns a new MutablePreferences in which the
 * repository's score key holds the stored value plus the Score's amount. It never suspends. create
 * binds the snapshot to scope, and invokeSuspend then reads it from there.
 */
package app.flow;

import kotlin.Unit;
import kotlin.collections.v0_2;
import kotlin.jvm.functions.Function2;

import s4.MutablePreferences;
import s4.Preferences;

import gg.SuspendLambda;

import eg.Continuation;

import app.coroutine.CoroutineSingletons;

import app.data.ScoreRepository;

public final class AddScoreLambda extends SuspendLambda implements Function2 {
    public Object scope;
    public final Score amount;
    public final ScoreRepository key;

    public AddScoreLambda(ScoreRepository repository, Score score, Continuation<? super AddScoreLambda> continuation) {
        super(2, continuation);
        this.key = repository;
        this.amount = score;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AddScoreLambda) create((Preferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        AddScoreLambda lambda = new AddScoreLambda(this.key, this.amount, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g8.a_2.M2(result);
        Preferences prefs = (Preferences) this.scope;
        ScoreRepository repository = this.key;
        Integer stored = (Integer) prefs.b((Preferences.Key) repository.scoreKey);
        // A missing value counts as 0: with nothing stored and amount 3 the result is 3, and with
        // 5 stored it is 8.
        int currentValue = stored != null ? stored.intValue() : 0;
        // The result is a newly constructed MutablePreferences built from the snapshot's entries,
        // not the snapshot object itself.
        MutablePreferences updated = new MutablePreferences(v0_2.o(prefs.a()), false);
        Preferences.Key scoreKey = (Preferences.Key) repository.scoreKey;
        // Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative number.
        int total = currentValue + this.amount.amount;
        updated.e(scoreKey, new Integer(total));
        return updated;
    }
}
