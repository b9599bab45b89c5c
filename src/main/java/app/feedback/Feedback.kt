package app.feedback

import rateus.PRateUs

/** The rating outcome of the rate-us sheets, handed to the rate-us module as the user's answer. */
object Feedback {
    fun emit(type: FeedbackType) = PRateUs.trackAnswer(type)
}
