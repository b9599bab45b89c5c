package app.feedback

import app.rating.FeedbackRepository
import app.rating.RatingClient
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

/**
 * Supplies RatingClient's dispatcher and the OkHttpClient that FeedbackRequestSender calls.
 * [formUrl] is the feedback form's address (the feedback_form_url setting).
 */
class FeedbackNetworkClient(
    override val dispatcher: CoroutineDispatcher,
    val httpClient: OkHttpClient,
    val formUrl: String = "https://docs.google.com/forms/u/0/d/e/YOUR_FORM_ID/formResponse",
) : RatingClient, FeedbackRepository {
    override suspend fun execute(request: okhttp3.Request) = FeedbackRequestSender(this, request).send()
}
