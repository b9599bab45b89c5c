package app.feedback

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Whether the user's rating was positive or negative. */
enum class FeedbackType { Positive, Negative }

/** The outcomes of the rate-us landing sheet, for whoever follows the rating prompt. */
object Feedback {
    private val outcomes = MutableSharedFlow<FeedbackType>(extraBufferCapacity = 1)
    val events: SharedFlow<FeedbackType> = outcomes.asSharedFlow()

    suspend fun emit(type: FeedbackType) = outcomes.emit(type)
}
