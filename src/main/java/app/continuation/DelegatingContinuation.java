package app.continuation;

import app.flow.FrameParser;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public final FrameParser delegate;

    public int label;
    public Object result;

    public DelegatingContinuation(FrameParser delegate, Continuation completion) {
        super(completion);

        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        // Re-enters process with a null first argument; its return value is passed up unwrapped.
        return delegate.process(null, this);
    }
}
