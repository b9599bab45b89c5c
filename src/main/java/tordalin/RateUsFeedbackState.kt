/*
 * Immutable snapshot of the feedback form; the defaults describe an empty, idle form.
 */
package tordalin

import app.rating.Rating

data class RateUsFeedbackState(
    val rating: Rating = Rating.Default,
    val feedbackMessage: String = "",
    val overLimitError: Boolean = false,
    val feedbackSubmitted: Boolean = false,
    val loading: Boolean = false,
)
