/*
 * Collects isSurveyDismissedUseCase's flow with an AdBlockingStateCollector; run suspends until
 * that flow completes.
 */
package adblock

class HomeStartupJob(
    private val coordinator: HomeScreenCoordinator
) {
    suspend fun run() {
        coordinator.viewModel.isSurveyDismissedUseCase().collect(AdBlockingStateCollector(coordinator))
    }
}
