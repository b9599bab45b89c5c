/*
 * Holds one deferred screen call for each of fourteen ids and runs it when invoked. invoke
 * switches on id, casts the first captured argument to a non-null type and the second to a
 * nullable one, then calls the chosen content function. That call gets the two arguments, the
 * composer, changed with bit 0 set, and defaults unchanged. The constructor fixes all five values,
 * so repeated invokes repeat the same call, and only the composer differs between them.
 */
package options

import app.about.AboutScreenDependencies
import adblock.DefaultSettings
import blocker.model.AdBlockerState
import components.ButtonComponents
import e1.q_2
import flows.FlowController
import i5.d0_2
import i5.r_2
import app.licenses.LicensesNavigation
import app.onboarding.TermsActions
import app.onboarding.TermsEffects
import player.PlayerNavigation
import tordalin.RateUsFeedbackCollector
import ratings.RateUsLandingCollector
import routes.NavigationScreens
import s0.o_2
import s0.u_2
import app.ui2.AppScreens
import settings.SettingsDependencies
import snooze.SnoozeNavigation
import utils.TimeUtils

/**
 * The constructor takes changed, defaults, id, then the two captured arguments. Swapping
 * capturedArg1 and capturedArg2 still compiles but fails at the casts in invoke, because each
 * branch expects a fixed type in each slot.
 */
class NavigationContentLambda(
    private val changed: Int,
    private val defaults: Int,
    private val id: Int,
    private val capturedArg1: Any?,
    private val capturedArg2: Any?,
) : Function2<o_2, Int, Unit> {
    /**
     * The changed value passed on comes from the constructor field with bit 0 forced on before
     * u_2.q sees it, so changed 4 is sent as 5 and 5 stays 5.
     */
    override fun invoke(composer: o_2, value: Int) {
        // Ids 0 through 12 each have their own branch. Id 13, any negative id or any larger id
        // reaches the else branch, so an out-of-range id runs that screen instead of failing.
        when (id) {
            0 -> {
                // capturedArg1 is cast to a non-null type here and in every branch, so null in
                // that slot throws. capturedArg2 always uses a nullable cast and may be null.
                val navHostController = capturedArg1 as d0_2
                val navigateToCreateLocalVpn = capturedArg2 as OptionsNavigation?
                NavigationScreens.OptionsScreenContent(
                    navHostController,
                    navigateToCreateLocalVpn,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            1 -> {
                val navHostController = capturedArg1 as d0_2
                val navigation = capturedArg2 as DefaultSettings?
                TimeUtils.TwitterScreenContent(
                    navHostController,
                    navigation,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            2 -> {
                val state = capturedArg1 as AdBlockerState
                val handleAction = capturedArg2 as q_2?
                TimeUtils.amazonAppNavigationContent(
                    state,
                    handleAction,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            // Ids 3, 4, 5, 7 and 9 take an r_2 first, while ids 0, 1, 8 and 10 take a d0_2. A
            // caller must pair each id with the matching controller type, or the cast throws.
            3 -> {
                val navController = capturedArg1 as r_2
                val viewModel = capturedArg2 as RateUsFeedbackCollector?
                TimeUtils.RoomScreenContent(
                    navController,
                    viewModel,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            4 -> {
                val navController = capturedArg1 as r_2
                val navigation = capturedArg2 as RateUsLandingCollector?
                TimeUtils.RatesScreenContent(
                    navController,
                    navigation,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            5 -> {
                val navController = capturedArg1 as r_2
                val onCloseClick = capturedArg2 as AboutScreenDependencies?
                TimeUtils.notificationsScreenContent(
                    navController,
                    onCloseClick,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            6 -> {
                // Casting to a function type only checks that the object is a one-argument
                // function, because the String parameter type is erased. A lambda taking another
                // type passes here and fails only when it is called.
                val onUrlClick = capturedArg1 as (String) -> Unit
                val navigation = capturedArg2 as q_2?
                TimeUtils.UsersContent(
                    onUrlClick,
                    navigation,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            7 -> {
                val navController = capturedArg1 as r_2
                val navHostController = capturedArg2 as LicensesNavigation?
                ButtonComponents.LicensesScreenContent(
                    navController,
                    navHostController,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            8 -> {
                val navHostController = capturedArg1 as d0_2
                val navigateToVpnCountry = capturedArg2 as SettingsDependencies?
                ButtonComponents.SettingsScreenContent(
                    navHostController,
                    navigateToVpnCountry,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            9 -> {
                val navController = capturedArg1 as r_2
                val navigateToVpnCountry = capturedArg2 as SnoozeNavigation?
                AppScreens.SnoozeScreenContent(
                    navController,
                    navigateToVpnCountry,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            10 -> {
                val navHostController = capturedArg1 as d0_2
                val appActions = capturedArg2 as TermsEffects?
                TimeUtils.TermsScreenContent(
                    navHostController,
                    appActions,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            11 -> {
                val actions = capturedArg1 as TermsActions
                val handleAction = capturedArg2 as q_2?
                TimeUtils.TermsUi(
                    actions,
                    handleAction,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            12 -> {
                // A plain String is required first; null or any other type in capturedArg1 throws
                // at this cast.
                val url = capturedArg1 as String
                val handleLogin = capturedArg2 as PlayerNavigation?
                ButtonComponents.VideoDetailsScreenContent(
                    url,
                    handleLogin,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
            else -> {
                // Reached for id 13 and every id outside 0 to 12, so capturedArg1 must be a
                // FlowController for all of those ids.
                val controller = capturedArg1 as FlowController
                val handleAction = capturedArg2 as q_2?
                TimeUtils.VpnOffscreenDialogHostContent(
                    controller,
                    handleAction,
                    composer,
                    u_2.q(changed or 1),
                    defaults,
                )
            }
        }
    }
}
