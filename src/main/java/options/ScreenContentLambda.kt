/*
 * Defers one of eleven two-argument screen calls until invoked. The constructor fixes changed, id
 * and two captured arguments, and invoke casts both arguments to the types the branch for that id
 * needs. It then calls that content function with them, the composer, and changed with bit 0 set.
 * Unlike NavigationContentLambda there is no defaults value, and both casts are non-null, so null
 * in either slot throws.
 */
package options

import android.content.Context
import app.about.AboutActions
import app.about.AboutState
import adblock.HomeActions
import adblock.HomeState
import components.ButtonComponents
import helpers.CollectionsHelper
import i5.d0_2
import app.licenses.LicensesActions
import app.licenses.LicensesState
import models.ActionModel
import tordalin.RateUsFeedbackActions
import tordalin.RateUsFeedbackState
import app.ratings.RateUsLandingActions
import ratings.RateUsLandingState
import s0.o_2
import s0.u_2
import app.ui2.AppScreens
import settings.SettingsActions
import settings.SettingsState
import utils.TimeUtils

/**
 * Arguments come in the order changed, id, capturedArg1, capturedArg2. Most branches expect a
 * state object first and its actions second, and swapping the two fails at the cast.
 */
class ScreenContentLambda(
    private val changed: Int,
    private val id: Int,
    private val capturedArg1: Any?,
    private val capturedArg2: Any?,
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, value: Int) {
        // Ids 0 to 9 have their own branches; 10 and every other id run NavigationGraph through
        // the else branch.
        when (id) {
            0 -> {
                val state = capturedArg1 as OptionsState
                val actions = capturedArg2 as OptionsActions
                // changed or 1 turns even values odd, so 2 is sent as 3.
                AppScreens.OnboardingNavigationGraph(state, actions, composer, u_2.q(changed or 1))
            }
            1 -> {
                val onCloseButtonClick = capturedArg1 as () -> Unit
                // Both slots hold no-argument functions, so swapping the two callbacks passes both
                // casts and only shows up as the wrong button action.
                val onCreateLocalVpnClick = capturedArg2 as () -> Unit
                ButtonComponents.OnboardingStepsScreenContent(
                    onCloseButtonClick,
                    onCreateLocalVpnClick,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            2 -> {
                val state = capturedArg1 as HomeState
                val actions = capturedArg2 as HomeActions
                TimeUtils.BankModuleEntryScreenContent(
                    state,
                    actions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            3 -> {
                val state = capturedArg1 as RateUsFeedbackState
                val actions = capturedArg2 as RateUsFeedbackActions
                TimeUtils.ClickableText(
                    state,
                    actions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            4 -> {
                val state = capturedArg1 as RateUsLandingState
                val actions = capturedArg2 as RateUsLandingActions
                CollectionsHelper.ratesScreen(
                    state,
                    actions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            5 -> {
                val state = capturedArg1 as AboutState
                val actions = capturedArg2 as AboutActions
                CollectionsHelper.aboutScreen(
                    state,
                    actions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            6 -> {
                val state = capturedArg1 as LicensesState
                val actions = capturedArg2 as LicensesActions
                AppScreens.LicensesScreen(
                    state,
                    actions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            7 -> {
                // Takes an ActionModel rather than a state but shares LicensesActions with branch
                // 6, so one LicensesActions value can serve both ids.
                val library = capturedArg1 as ActionModel
                val licensesActions = capturedArg2 as LicensesActions
                TimeUtils.licenseContent(
                    library,
                    licensesActions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            8 -> {
                val state = capturedArg1 as SettingsState
                val actions = capturedArg2 as SettingsActions
                AppScreens.settingsScreen(
                    state,
                    actions,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            9 -> {
                // The String cast rejects null, and onClick, as in branch 1, is checked only as a
                // no-argument function.
                val text = capturedArg1 as String
                val onClick = capturedArg2 as () -> Unit
                CollectionsHelper.TwoLineListItem(
                    text,
                    onClick,
                    composer,
                    u_2.q(changed or 1),
                )
            }
            else -> {
                val navHostController = capturedArg1 as d0_2
                // Needs an Android Context second; passing the d0_2 and the Context in the other
                // order throws at the first cast.
                val context = capturedArg2 as Context
                TimeUtils.NavigationGraph(
                    navHostController,
                    context,
                    composer,
                    u_2.q(changed or 1),
                )
            }
        }
    }
}
