/*
 * Performs one scroll dispatch for a ScrollScope, using the time captured at construction. create
 * makes a new instance holding the same time and the incoming scope, and invoke runs it
 * immediately without suspending.
 */
package app.ui.layout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RequestCoroutine extends SuspendLambda implements Function2<ScrollScope, Continuation<? super Unit>, Object> {

    public final long timeMillis;
    public Object scope;

    public RequestCoroutine(long timeMillis, Continuation continuation) {
        super(2, continuation);
        this.timeMillis = timeMillis;
    }
    
    @Override
    public final Object invoke(ScrollScope value, Continuation<? super Unit> completion) {
        Object result = this.create(value, completion);
        return ((RequestCoroutine) result).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        RequestCoroutine coroutine = new RequestCoroutine(timeMillis, completion);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ScrollableState scrollable = ((ScrollScope) this.scope).scrollable;
        // The scrollable's pending value is dispatched with timeMillis; the value passed to invoke
        // must be a ScrollScope or the cast fails.
        ScrollableState.dispatchScroll(scrollable, scrollable.pending, this.timeMillis, 1);
        return Unit.INSTANCE;
    }
}
