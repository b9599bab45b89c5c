/*
 * Collects a Boolean flow and, for each false value, waits 200 ms and then navigates the
 * coordinator's NavHostController to SurveyPromptDestination; true values are ignored.
 */
package adblock

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class AdBlockingStateCollector(
    private val coordinator: HomeScreenCoordinator
) : FlowCollector<Boolean> {
    suspend fun onAdBlockingState(enabled: Boolean) {
        if (!enabled) {
            delay(200)
            coordinator.navHostController.navigate(SurveyPromptDestination)
        }
    }

    override suspend fun emit(value: Boolean) = onAdBlockingState(value)
}
