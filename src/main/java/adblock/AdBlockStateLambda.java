/*
 * Reacts to a VPN permission state delivered through invoke. create stores the state in value on a
 * fresh instance, and invokeSuspend branches on its ordinal. Ordinal 1 starts ad blocking on the
 * view model's scope, may open the notifications popup, and reports a positive permission result;
 * ordinal 2 reports a negative result; any other ordinal does nothing. The coordinator supplies
 * the view model, the navigation controller, the permissions coordinator and the analytics wrapper
 * used along the way.
 */
package adblock;

import analytics.event.ProductSource;
import analytics.events.NotificationsPopupShown;
import analytics.events.VpnPermissionResultEvent;
import app.coroutine.CoroutineSuspended;
import app.coroutine.core.Continuation;
import app.coroutine.impl.ContinuationImpl;
import app.fragment.FragmentOperation;
import app.permissions.state.PermissionState;
import app.registry.EventRegistry;
import app.ui2.AppScreens;
import app.util.TimeUtils;
import app.viewmodel.DefaultCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import notifications.NotificationsPopupDestination;

public final class AdBlockStateLambda extends ContinuationImpl implements Function2 {

    /**
     * Holds the PermissionState for this run. It is set only by create, so invokeSuspend on an
     * instance not made through create would cast null and fail on ordinal().
     */
    public Object value;

    public final HomeScreenCoordinator coordinator;

    public AdBlockStateLambda(HomeScreenCoordinator homeScreenCoordinator, Continuation continuation) {
        super(2, continuation);
        this.coordinator = homeScreenCoordinator;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AdBlockStateLambda) create((PermissionState) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSuspended coroutineSuspended = CoroutineSuspended.COROUTINE_SUSPENDED;
        TimeUtils.throwOnFailure(result);
        PermissionState vpnPermissionState = (PermissionState) this.value;
        HomeScreenCoordinator homeScreenCoordinator = this.coordinator;
        // getClass() is called only so that a null coordinator throws NullPointerException before
        // any branch runs; the same holds for the view model below.
        homeScreenCoordinator.getClass();
        switch (vpnPermissionState.ordinal()) {
            case 1:
                HomeViewModel homeViewModel = homeScreenCoordinator.viewModel;
                homeViewModel.getClass();
                EventRegistry.listener.log("Starting AdBlock");
                // The job is launched, not awaited, so the popup navigation and the analytics
                // calls below run without waiting for ad blocking to start.
                AppScreens.launch(DefaultCache.viewModelScope(homeViewModel), null, null, new StartAdBlockingJob(homeViewModel, null), 3);
                // The popup is shown, and its shown event logged, only while showRationale is
                // true. The opt-in tracking and the result event below run in either case.
                if (homeScreenCoordinator.permissionsCoordinator.showRationale) {
                    FragmentOperation.navigateTo(homeScreenCoordinator.navHostController, NotificationsPopupDestination.INSTANCE);
                    homeScreenCoordinator.analyticsWrapper.onEvent(NotificationsPopupShown.INSTANCE);
                }
                AppScreens.trackEvent(homeScreenCoordinator.analyticsWrapper, ProductSource.OptIn, ProductSource.VPN);
                homeScreenCoordinator.analyticsWrapper.onEvent(new VpnPermissionResultEvent(true));
                break;

            // Ordinal 2 only records a negative permission result; nothing is started or
            // navigated.
            case 2:
                homeScreenCoordinator.analyticsWrapper.onEvent(new VpnPermissionResultEvent(false));
                break;

            default:
                break;

        }
        return Unit.INSTANCE;

    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        AdBlockStateLambda lambda = new AdBlockStateLambda(this.coordinator, completion);
        lambda.value = value;
        return lambda;
    }

}
