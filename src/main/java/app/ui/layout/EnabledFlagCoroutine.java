package app.ui.layout;

import app.ops.FragmentOperation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets the state's enabled flag and then executes its job. The flag is written first, so it is
 * already set when execute is called.
 */
public final class EnabledFlagCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final FileAgeComparator state;

    public EnabledFlagCoroutine(FileAgeComparator state, Continuation continuation) {
        super(2, continuation);
        this.state = state;
    }
    
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Object result = this.create(scope, completion);
        return ((EnabledFlagCoroutine) result).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // The scope argument is unused; each run needs only the captured state.
        EnabledFlagCoroutine coroutine = new EnabledFlagCoroutine(this.state, completion);
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.state.enabled = true;
        FragmentOperation.execute(state.job);
        return Unit.INSTANCE;
    }
}
