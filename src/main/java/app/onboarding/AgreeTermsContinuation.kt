/*
 * Runs the agree use case and publishes its success flag as the view model's new terms state.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class AgreeTermsContinuation(val viewModel: TermsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.agreeUseCase.invoke()
        viewModel.state.update { TermsUiState(result.isSuccess) }
    }
}
