package tordalin

import kotlinx.coroutines.flow.update
import app.registry.c_2

class SubmitFeedbackAction(private val viewModel: RateUsFeedbackViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.update {
            it.copy(
                loading = true
            )
        }
        // Read after loading is set, so it holds the message and rating at the moment of this
        // call.
        val state = viewModel.state.value
        val result = viewModel.submitFeedbackUseCase.sendFeedback(
            feedback = state.feedbackMessage,
            rating = state.rating.x,
        )
        // A failure is only passed to c_2.a.c. feedbackSubmitted still becomes true, so the sheet
        // closes either way.
        result.exceptionOrNull()?.let {
            c_2.a.c(it)
        }
        viewModel.uiState.update {
            it.copy(
                feedbackSubmitted = true,
                loading = false,
            )
        }
    }
}
