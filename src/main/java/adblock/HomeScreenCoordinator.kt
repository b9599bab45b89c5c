package adblock

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.analytics3.AnalyticsListener
import app.permissions.PermissionCoordinator
import app.permissions.state.PermissionState
import app.permissions.state.VpnPermissionState
import analytics.event.ProductType
import analytics.events.VpnPermissionResultEvent
import app.analytics3.PropertiesProvider
import app.disclaimer.VpnDisclaimerDestination
import app.disclaimer.VpnDisclaimerResult
import analytics.events.NotificationsPopupShown
import analytics.event.PermissionEvent
import analytics2.AnalyticsEvent2
import app.permissions.result.PermissionResult
import app.onboarding.TermsDestination
import app.snooze.SnoozeDestination
import app.snooze.SnoozeResult
import blocker.model.ConnectedState
import notifications.NotificationsPopupDestination
import settings.SettingsDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeScreenCoordinator(
    val navHostController: NavHostController,
    val viewModel: HomeViewModel,
    val scope: CoroutineScope,
    val vpnPermissionHandler: VpnPermissionState,
    val analyticsWrapper: AnalyticsListener,
    val permissionsCoordinator: PermissionCoordinator
) {
    val state = viewModel.uiState
    /**
     * Built once, so callers keep the same lambda instances.
     */
    val actions by lazy {
        HomeActions(
            onSettingsButtonClick = { navHostController.navigate(SettingsDestination.INSTANCE) },
            onPowerButtonClick = { onPowerButtonClick() },
            onAdvancedSettingsClick = { navHostController.navigate(AdvancedSettingsDestination) },
        )
    }

    /**
     * These subscriptions live until scope is cancelled and start as soon as the coordinator is
     * constructed.
     */
    init {
        viewModel.termsDeclinedFlow.onEach {
            navHostController.navigate(TermsDestination.INSTANCE) { popUpTo<StartRoute> { inclusive = true } }
        }.launchIn(scope)
        val permissionFlow = vpnPermissionHandler.permissionFlow
        // The consent's answer (compiled form: AdBlockStateLambda): granted starts blocking and
        // records the opt-in; each answer is tracked.
        permissionFlow.onEach {
            when (it) {
                PermissionState.Granted -> {
                    onPowerButtonClick()
                    analyticsWrapper.onStateChanged(PropertiesProvider { mapOf(ProductType.OptIn.value to ProductType.VPN.value) })
                    analyticsWrapper.onEvent(VpnPermissionResultEvent(true))
                }
                PermissionState.Denied -> analyticsWrapper.onEvent(VpnPermissionResultEvent(false))
                else -> {}
            }
        }.launchIn(scope)
        // The notifications popup's answer (compiled form: NotificationsPopupLambda).
        permissionsCoordinator.permissionsFlow.onEach {
            analyticsWrapper.onEvent(
                PermissionEvent("Notifications Popup", ProductType.Notifications, AnalyticsEvent2.Home, it == PermissionResult.Granted)
            )
        }.launchIn(scope)

        scope.launch {
            viewModel.uiState.collect(VpnStatusCollector(this@HomeScreenCoordinator))
        }
    }

    /**
     * The snooze sheet's result (FunctionAdapter case 9): once blocking was snoozed or turned off,
     * Home offers the VPN-off survey unless the surveys were turned off.
     */
    fun handleSnoozeResult(result: SnoozeResult) {
        if (result.isCompleted) {
            scope.launch { HomeStartupJob(this@HomeScreenCoordinator).run() }
        }
    }

    /**
     * Without VPN permission, only opens the VPN disclaimer; otherwise starts blocking in
     * viewModelScope.
     */
    fun onPowerButtonClick() {
        if (vpnPermissionHandler.vpnState.value != PermissionState.Granted) {
            navHostController.navigate(VpnDisclaimerDestination)
            return
        }
        // While blocking is on, the button offers the snooze sheet instead.
        if (viewModel.uiState.value.adBlockingState.status is ConnectedState) {
            navHostController.navigate(SnoozeDestination.INSTANCE)
            return
        }

        Timber.d("Starting AdBlock")
        viewModel.viewModelScope.launch {
            val result = viewModel.startAdBlockingUseCase()
            // A start failure is only logged here.
            result.exceptionOrNull()?.let { Timber.e(it, "Failed to start AdBlock") }
        }
        // Checked right after launching the start, not after it completes.
        if (permissionsCoordinator.showRationale) {
            navHostController.navigate(NotificationsPopupDestination)
            analyticsWrapper.onEvent(NotificationsPopupShown.INSTANCE)
        }
    }

    /**
     * The disclaimer's answer (FunctionAdapter case 7): accepted asks the system for the VPN
     * consent, or reports it granted when the system already holds it; cancel changes nothing.
     */
    fun handleDisclaimerResult(result: VpnDisclaimerResult) {
        if (!result.agreed) return
        val intent = vpnPermissionHandler.consentIntent()
        if (intent == null) vpnPermissionHandler.handleResult(true) else vpnPermissionHandler.launcher.launch(intent)
    }
}
