/*
 * Wires the terms screen to navigation. When built, it subscribes in the given scope to the view
 * model's mapped state flow and navigates on each emission.
 */
package app.onboarding

import app.analytics3.AnalyticsListener
import android.content.Context
import androidx.navigation.NavController
import adblock.HomeDestination
import analytics2.EventFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope

class TermsEffects(
    @JvmField val context: Context, viewModel: TermsViewModel, @JvmField val navController: NavController, scope: CoroutineScope,
    @JvmField
    val analyticsWrapper: AnalyticsListener
) {
    @JvmField
    val viewModel: TermsViewModel = viewModel
    init {
        // Collection runs in the scope passed in, so it stops only when that scope is cancelled;
        // the returned job is not kept.
        val stateFlow = viewModel.stateFlow
        // Each answer stored opens Home in place of the terms, tagged with the opt-in page as source.
        stateFlow.onEach {
            navController.navigate(HomeDestination(1, EventFactory.OnboardingOptInPage)) { popUpTo<TermsDestination> { inclusive = true } }
        }.launchIn(scope)
    }
}
