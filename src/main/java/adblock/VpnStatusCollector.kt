/*
 * Handles each HomeState: when ad blocking is connected and surveyNeededUseCase returns true, it
 * waits two seconds, navigates to SurveyDestination, then reports the request to the view model.
 */
package adblock

import blocker.model.ConnectedState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds
import survey.SurveyDestination

class VpnStatusCollector(
    private val coordinator: HomeScreenCoordinator
) : FlowCollector<HomeState> {
    suspend fun onVpnStatus(state: HomeState) {
        if (state.adBlockingState.status !is ConnectedState) {
            return
        }
        if (!coordinator.viewModel.surveyNeededUseCase()) {
            return
        }
        delay(2.seconds)
        coordinator.navHostController.navigate(SurveyDestination)
        coordinator.viewModel.onSurveyRequested()
    }

    override suspend fun emit(value: HomeState) = onVpnStatus(value)
}
