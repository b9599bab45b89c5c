/*
 * Continuation frame for WinbackCoordinator.checkWinback, holding its resumed value, state label,
 * a saved DialogState and a coordinator across suspension.
 */
package app.flow;

import app.rating.DialogState;

import bg.Result;

import app.coroutine.CoroutineSingletons;

import gg.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DialogState state;
    public WinbackCoordinator provider;

    public final WinbackCoordinator coordinator;

    public ActionContinuation(WinbackCoordinator winbackCoordinator, ContinuationImpl completion) {
        super(completion);
        this.coordinator = winbackCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.coordinator.checkWinback(this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        // A finished value is boxed in Result before it is returned, while the suspension marker
        // passes through unwrapped.
        return new Result(value);
    }
}
