/*
 * Runs one submission for a view model. It sets loading, sends the message and raw rating through
 * the use case, then sets feedbackSubmitted and clears loading.
 */
package tordalin

import kotlinx.coroutines.flow.update
import timber.log.Timber

class SubmitFeedbackAction(private val viewModel: RateUsFeedbackViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(
                loading = true
            )
        }
        // The state is read after the loading update, so the message and rating sent are the
        // current ones.
        val state = viewModel.state.value
        val result = viewModel.submitFeedbackUseCase.sendFeedback(
            message = state.feedbackMessage,
            rating = state.rating.rawValue,
        )
        // A failure is only logged. feedbackSubmitted still becomes true, so the sheet
        // closes either way.
        result.exceptionOrNull()?.let {
            Timber.e(it)
        }
        viewModel.uiState.update {
            it.copy(
                feedbackSubmitted = true,
                loading = false,
            )
        }
    }
}
