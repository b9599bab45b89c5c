package rateusnext

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination FeedbackSentDestination. */
@Serializable
@SerialName("com.evbeno.features.rateus.ui.feedbacksent.FeedbackSentDestination")
data object FeedbackSentDestination
