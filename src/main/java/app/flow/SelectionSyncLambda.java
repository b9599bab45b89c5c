/*
 * Edit body that reads the winback dialog state out of a MutablePreferences, lets onResult produce
 * an updated state, and writes the updated fields back under the coordinator's keys. Reading and
 * writing use the same object, so the new values replace the old ones in place.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import s4.MutablePreferences;
import s4.Preferences;

import gg.SuspendLambda;

import eg.Continuation;

import app.coroutine.CoroutineSingletons;

import app.rating.DialogSelection;
import app.rating.DialogState;

public final class SelectionSyncLambda extends SuspendLambda implements Function2 {
    public Object scope;
    public final WinbackCoordinator owner;
    public final Function1 onResult;

    public SelectionSyncLambda(WinbackCoordinator winbackCoordinator, Function1 onResult, Continuation<? super SelectionSyncLambda> continuation) {
        super(2, continuation);
        this.owner = winbackCoordinator;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SelectionSyncLambda) create((MutablePreferences) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        SelectionSyncLambda lambda = new SelectionSyncLambda(this.owner, this.onResult, continuation);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g8.a_2.M2(result);
        MutablePreferences prefs = (MutablePreferences) this.scope;
        WinbackCoordinator coordinator = this.owner;
        DialogState current = WinbackCoordinator.buildState(coordinator, prefs);
        // onResult must return a non-null DialogState; anything else fails the cast or the
        // settings read below.
        DialogState updated = (DialogState) this.onResult.invoke(current);
        // Settings and secondary are stored by their code, while policy and config are stored as
        // they are.
        prefs.e((Preferences.Key) coordinator.settings, updated.settings.code);
        prefs.e((Preferences.Key) coordinator.policy, updated.policy);
        prefs.e((Preferences.Key) coordinator.config, updated.config);
        DialogSelection secondary = updated.secondary;
        // A null secondary writes nothing, so any value already stored under that key stays as it
        // was.
        if (secondary != null) {
            prefs.e((Preferences.Key) coordinator.secondary, secondary.code);
        }
        return Unit.INSTANCE;
    }
}
