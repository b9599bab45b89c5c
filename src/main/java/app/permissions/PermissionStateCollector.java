/*
 * Reacts to each new permission state by logging it under the "Permissions Coordinator" tag and
 * then launching a fresh permission check in the coordinator's scope. invoke calls create to get a
 * new instance that carries the shared scope and coordinator plus the emitted value, then runs
 * invokeSuspend on that instance. Because of this, one instance can serve as a reusable collector
 * block.
 */
package app.permissions;

import app.registry.EventRegistry;
import app.registry.Logger;
import app.ui2.AppScreens;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PermissionStateCollector extends SuspendLambda implements Function2<Unit, Continuation<? super Unit>, Object> {
    /**
     * Holds the value stored by create; invokeSuspend casts it to Unit, so only Unit values are
     * accepted.
     */
    public Object permission;
    public final CoroutineScope coordinator;
    public final PermissionCoordinator permissionCoordinator;

    public PermissionStateCollector(CoroutineScope coordinator,
                                    PermissionCoordinator callback, Continuation continuation) {
        super(2, continuation);
        this.coordinator = coordinator;
        this.permissionCoordinator = callback;
    }

    @Override
    public final Object invoke(Unit unit, Continuation<? super Unit> continuation) {
        Object result = this.create(unit, continuation);
        return ((PermissionStateCollector) result).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        PermissionStateCollector collector = new PermissionStateCollector(this.coordinator,
                this.permissionCoordinator, completion);
        collector.permission = value;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit state = (Unit) this.permission;
        Logger logger = EventRegistry.listener;
        logger.tag("Permissions Coordinator");
        logger.log("New permission state: " + state);
        // The check is launched rather than awaited, so this block returns Unit right after
        // logging while the check runs in the coordinator scope; null is passed for both optional
        // launch arguments.
        CheckPermissionsCoroutine check = new CheckPermissionsCoroutine(this.permissionCoordinator, null);
        AppScreens.launch(this.coordinator, null, null, check, 3);
        return Unit.INSTANCE;
    }
}
