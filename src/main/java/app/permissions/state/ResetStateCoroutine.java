/*
 * Resets the holder's granted state to false whenever it runs, whatever value it is invoked with.
 * create builds a new instance sharing only the holder, so the input value is dropped, and invoke
 * runs that instance at once. No step suspends, and Unit is always returned.
 */
package app.permissions.state;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetStateCoroutine extends SuspendLambda
    implements Function2<Object, Continuation<?>, Object> {
    public final VpnPermissionState holder;

    public ResetStateCoroutine(VpnPermissionState holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object value, Continuation<?> completion) {
        Object result = this.create(value, completion);
        return ((ResetStateCoroutine) result).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ResetStateCoroutine(this.holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.holder.granted.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
