/*
 * Resumes AppScreens.resolve after a suspension. It saves the delivered value, sets the sign bit
 * of label to flag re-entry, and wraps the answer from resolve in a Result unless resolve suspends
 * again.
 */
package app.timing;

import bg.Result;

import eg.Continuation;

import app.coroutine.CoroutineSuspended;

import gg.SuspendContinuation;

import app.ui2.AppScreens;

public final class WrapResultContinuation extends SuspendContinuation {
    public Object result;
    public int label;

    public WrapResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object object = AppScreens.resolve(null, this);
        return object == CoroutineSuspended.COROUTINE_SUSPENDED ? object : new Result(object);
    }
}
