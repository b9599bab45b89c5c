/*
 * Watches snooze state and, once an action is completed, hands a completed SnoozeResult back
 * through navigation and leaves the screen. create makes a new instance carrying the owner and the
 * incoming SnoozeState, and invoke runs that instance at once.
 */
package app.snooze;

import androidx.navigation.NavController;
import app.ui.compose.UiHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SnoozeCompletionCoroutine extends SuspendLambda implements Function2<SnoozeState, Continuation<? super Unit>, Object> {

    public final SnoozeOwner owner;
    public Object state;
        
    public SnoozeCompletionCoroutine(SnoozeOwner owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invoke(SnoozeState value, Continuation<? super Unit> completion) {
        Object result = this.create(value, completion);
        return ((SnoozeCompletionCoroutine) result).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        SnoozeCompletionCoroutine coroutine = new SnoozeCompletionCoroutine(this.owner,
                completion);
        coroutine.state = value;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A state whose isActionCompleted is false passes through with no effect.
        if(((SnoozeState) this.state).isActionCompleted) {
                SnoozeOwner owner = this.owner;
                NavController navigation = owner.handle;
                // The no-argument SnoozeResult always carries isCompleted true. It is written with
                // its serializer before popBackStack, so the result is in place before this
                // destination leaves the stack.
                SnoozeResult snoozeResult = new SnoozeResult();
                UiHelper.setResult(navigation, SnoozeResult.Companion.serializer(), snoozeResult);
                owner.handle.popBackStack();
            }

        return Unit.INSTANCE;
    }
}
