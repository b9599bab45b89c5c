/*
 * Reports the outcome of the notifications popup to analytics. invoke casts the argument to
 * PermissionResult, and create stores it in value on a fresh instance with the same coordinator.
 * invokeSuspend sends one PermissionEvent through the coordinator's analytics wrapper and returns
 * Unit without suspending.
 */
package adblock;

import analytics.event.PermissionEvent;
import analytics.event.ProductType;
import analytics2.AnalyticsEvent2;
import app.coroutine.CoroutineSuspended;
import app.coroutine.core.Continuation;
import app.coroutine.impl.ContinuationImpl;
import app.permissions.result.PermissionResult;
import app.util.TimeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationsPopupLambda extends ContinuationImpl implements Function2 {
    /**
     * Set only by create; invokeSuspend reads it as the PermissionResult for this run.
     */
    public Object value;

    public final HomeScreenCoordinator coordinator;

    public NotificationsPopupLambda(HomeScreenCoordinator homeScreenCoordinator, Continuation continuation) {
        super(2, continuation);
        this.coordinator = homeScreenCoordinator;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((NotificationsPopupLambda) create((PermissionResult) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        TimeUtils.throwOnFailure(result);
        PermissionResult permissionResult = (PermissionResult) this.value;
        HomeScreenCoordinator homeScreenCoordinator = this.coordinator;
        // Only PermissionResult.Granted counts as granted; every other result is reported as
        // false.
        boolean granted = permissionResult == PermissionResult.Granted;
        // The event always names the Notifications Popup source, the Notifications product type
        // and the Home screen; only the granted flag varies between calls.
        homeScreenCoordinator.analyticsWrapper.onEvent(new PermissionEvent("Notifications Popup", ProductType.Notifications, AnalyticsEvent2.Home, granted));
        return Unit.INSTANCE;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        NotificationsPopupLambda notificationsPopupLambda = new NotificationsPopupLambda(this.coordinator, completion);
        notificationsPopupLambda.value = value;
        return notificationsPopupLambda;
    }

}
