package options

import eh.b0_2
import usecases.Feature

// Coroutine body that toggles the given feature through the view model's use case.
class ToggleFeatureSuspendLambda(
    private val viewModel: OptionsViewModel,
    private val feature: Feature,
) : suspend (b0_2) -> Unit {
    /**
     * The scope is unused. Every invocation calls toggle once more for the same feature.
     */
    override suspend fun invoke(scope: b0_2) {
        viewModel.toggleFeatureUseCase.toggle(feature)
    }
}
