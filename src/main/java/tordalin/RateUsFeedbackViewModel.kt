package tordalin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import feedback.FeedbackSender
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.params.ParamDecoder
import app.params.SavedStateStore

class RateUsFeedbackViewModel(
    savedStateHandle: SavedStateHandle,
    internal val submitFeedbackUseCase: FeedbackSender
): ViewModel() {
    /**
     * Rating comes from the navigation argument in savedStateHandle. The serializer throws if it
     * is absent, failing construction.
     */
    private val destination: RateUsFeedbackDestination = ParamDecoder(SavedStateStore(savedStateHandle)).decodeSerializableValue(
        RateUsFeedbackDestinationSerializer
    )
    /**
     * Only this module writes uiState; outside callers get the read-only state.
     */
    internal val uiState = MutableStateFlow(
        RateUsFeedbackState(
            rating = destination.rating,
        )
    )
    val state = uiState.asStateFlow()
}
