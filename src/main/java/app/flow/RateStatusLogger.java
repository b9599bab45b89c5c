/*
 * Coroutine body that logs each DialogStatus it receives at the info level of the app logger and
 * then completes with Unit, without suspending.
 */
package app.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.rating.AppComponent;
import app.rating.DialogStatus;

import eg.Continuation;

import app.coroutine.CoroutineSingletons;

import gg.SuspendLambda;

public final class RateStatusLogger extends SuspendLambda implements Function2 {
    public Object status;

    public RateStatusLogger(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // invoke builds a fresh instance itself instead of going through create, so each call logs
        // its own status and leaves this instance untouched.
        DialogStatus dialogStatus = (DialogStatus) value;
        RateStatusLogger lambda = new RateStatusLogger(2, (Continuation) completion);
        lambda.status = dialogStatus;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        RateStatusLogger lambda = new RateStatusLogger(2, completion);
        lambda.status = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g8.a_2.M2(result);
        DialogStatus current = (DialogStatus) this.status;
        // The status text comes from DialogStatus's toString; a null status prints as null.
        AppComponent.logger().info("Rate dialog status: " + current);
        return Unit.INSTANCE;
    }
}
