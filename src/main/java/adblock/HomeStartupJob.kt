package adblock

class HomeStartupJob(
    private val coordinator: HomeScreenCoordinator
) {
    /**
     * Suspends for as long as the dismissal flow keeps emitting.
     */
    suspend fun run() {
        val vm = coordinator.viewModel
        vm.isSurveyDismissedUseCase().collect(AdBlockingStateCollector(coordinator))
    }
}
