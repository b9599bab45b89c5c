package app.continuation;

import app.coroutine.CoroutineSuspended;

import results.Result;

import coroutinecore.Continuation;

import coroutinebase.BaseContinuation;

public final class ProcessorContinuation extends BaseContinuation {
    public final ArrayConstants receiver;

    public int label;
    public Object result;

    public ProcessorContinuation(ArrayConstants receiver, Continuation completion) {
        super(completion);

        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object page) {
        this.result = page;
        // Sets the sign bit of label before this frame re-enters load.
        this.label |= Integer.MIN_VALUE;

        Object outcome = receiver.load(this);
        // The suspended marker passes through unchanged; any other outcome is wrapped in a Result.
        if (outcome == CoroutineSuspended.COROUTINE_SUSPENDED) {
            return outcome;
        }

        return new Result(outcome);
    }
}
