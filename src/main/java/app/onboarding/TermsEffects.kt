package app.onboarding

import app.analytics3.AnalyticsListener
import android.content.Context
import androidx.navigation.NavController
import common.FragmentOperation
import kotlinx.coroutines.CoroutineScope

class TermsEffects(
    @JvmField val context: Context, viewModel: TermsViewModel, @JvmField val navController: NavController, scope: CoroutineScope,
    @JvmField
    val analyticsWrapper: AnalyticsListener
) {
    @JvmField
    val viewModel: TermsViewModel = viewModel
    /**
     * Collection starts as soon as this is constructed and runs for the lifetime of scope.
     * Constructing it twice on one scope collects every state twice.
     */
    init {
        val stateFlow = viewModel.stateFlow
        FragmentOperation.launchIn(FragmentOperation.onEach(OnboardingOptInEffect(this, null), stateFlow), scope)
    }
}
