package options

import app.feature.state.Feature
import kotlinx.coroutines.CoroutineScope

// Coroutine body that toggles the given feature through the view model's use case.
class ToggleFeatureSuspendLambda(
    private val viewModel: OptionsViewModel,
    private val feature: Feature,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused. Every invocation calls toggle once more for the same feature.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.toggleFeatureUseCase.toggle(feature)
    }
}
