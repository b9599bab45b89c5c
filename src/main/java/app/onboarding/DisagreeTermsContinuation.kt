/*
 * Runs the disagree use case and publishes its success flag as the new terms state, the same way
 * as AgreeTermsContinuation.
 */
package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DisagreeTermsContinuation(val viewModel: TermsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.disagreeUseCase.invoke()
        viewModel.state.update { TermsUiState(result.isSuccess) }
    }
}
