/*
 * Runs one FeedbackSubmission built from this sender's dependencies and returns the outcome as a
 * Result, so any exception thrown while submitting becomes a failure instead of propagating.
 */
package feedback

import app.debug.usecase.DebugInformationUseCase
import app.rating.FeedbackRepository
import app.util.UserIdProvider

// 피드백 전송 - FeedbackSubmission 실행 래퍼
class FeedbackSender(
    val feedbackRepository: FeedbackRepository,
    val getDebugInformationUseCase: DebugInformationUseCase,
    val userIdProvider: UserIdProvider
) {
    suspend fun sendFeedback(message: String, rating: Int): Result<Unit> {
        return runCatching {
            FeedbackSubmission(this, rating, message).submit()
        }
    }
}
