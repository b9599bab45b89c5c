/*
 * Logs the collection of permissions it was built with, prefixed by "Init for permissions: ", when
 * run as a coroutine block. create copies only the captured collection and drops the scope
 * argument, and invoke runs the copy at once. invokeSuspend never suspends and always returns
 * Unit.
 */
package app.permissions;

import app.registry.EventRegistry;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionsInitLogger extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Collection permissions;
    public PermissionsInitLogger(Collection permissions, Continuation continuation) {
        super(2, continuation);
        this.permissions = permissions;
    }
    
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Object result = this.create(scope, completion);
        return ((PermissionsInitLogger) result).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        PermissionsInitLogger logger = new PermissionsInitLogger(this.permissions, completion);
        return logger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The message text comes from the collection's own toString, so its format depends on the
        // collection type.
        EventRegistry.listener.log("Init for permissions: " + this.permissions);
        return Unit.INSTANCE;
    }
}
