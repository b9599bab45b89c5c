/*
 * Edit body for a MutablePreferences: it calls d on that object with the repository's score key
 * and returns Unit without suspending.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import s4.MutablePreferences;
import s4.Preferences;

import gg.SuspendLambda;

import eg.Continuation;

import app.coroutine.CoroutineSingletons;

import app.data.ScoreRepository;

public final class RemoveKeyLambda extends SuspendLambda implements Function2 {
    public Object scope;
    public final ScoreRepository key;

    public RemoveKeyLambda(ScoreRepository repository, Continuation<? super RemoveKeyLambda> continuation) {
        super(2, continuation);
        this.key = repository;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Any argument that is not a MutablePreferences fails this cast with ClassCastException.
        return ((RemoveKeyLambda) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        RemoveKeyLambda lambda = new RemoveKeyLambda(this.key, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g8.a_2.M2(result);
        ((MutablePreferences) this.scope).d((Preferences.Key) this.key.scoreKey);
        return Unit.INSTANCE;
    }
}
