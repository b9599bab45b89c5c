/*
 * Emits positive or negative feedback for a rating, waits 600 ms, then navigates to the review or
 * the feedback destination.
 */
package app.ratings

import app.feedback.Feedback
import app.feedback.FeedbackType
import app.rating.Rating
import leavereview.LeaveReviewDestination
import tordalin.RateUsFeedbackDestination
import kotlinx.coroutines.delay

internal suspend fun runRateUsNavigation(
    rating: Int,
    dependencies: RateUsDependencies,
) {
    // Ratings of 4 and 5 count as positive.
    if (rating.coerceIn(0, 5) >= 4) {
        Feedback.emit(FeedbackType.Positive)
        delay(600L)
        dependencies.navController.navigate(LeaveReviewDestination)
    } else {
        Feedback.emit(FeedbackType.Negative)
        delay(600L)
        // The destination gets the unclamped rating, so -2 clamps to 0 to choose this branch but
        // is passed on as -2.
        dependencies.navController.navigate(RateUsFeedbackDestination(Rating(rating)))
    }
}
