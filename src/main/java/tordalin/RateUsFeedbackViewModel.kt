/*
 * Holds the feedback sheet's state, seeded with the rating from the navigation route. Message
 * edits update the text and the over-limit flag together. submitFeedback checks the message and
 * then hands the work to SubmitFeedbackAction, which writes back into uiState.
 */
package tordalin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import feedback.FeedbackSender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.update

class RateUsFeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    internal val submitFeedbackUseCase: FeedbackSender
): ViewModel() {
    /**
     * The route's typeMap is passed so that toRoute can decode the rating argument.
     */
    private val destination: RateUsFeedbackDestination = savedStateHandle.toRoute<RateUsFeedbackDestination>(RateUsFeedbackDestination.typeMap)
    internal val uiState = MutableStateFlow(
        RateUsFeedbackState(
            rating = destination.rating,
        )
    )
    val state = uiState.asStateFlow()

    fun changeFeedbackMessage(message: String) {
        // With the limit at 500, a 501-character message sets overLimitError to true, while
        // exactly 500 keeps it false.
        uiState.update { it.copy(feedbackMessage = message, overLimitError = message.length > FEEDBACK_MESSAGE_LIMIT) }
    }

    /** Sends the typed message with the rating; an empty or over-long message is not sent. */
    suspend fun submitFeedback() {
        val message = state.value.feedbackMessage
        if (message.isBlank() || message.length > FEEDBACK_MESSAGE_LIMIT) return
        SubmitFeedbackAction(this)()
    }

    companion object {
        /**
         * Shared by the edit flag and the submit check.
         */
        const val FEEDBACK_MESSAGE_LIMIT = 500
    }
}
