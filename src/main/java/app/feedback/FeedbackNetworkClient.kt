package app.feedback

import app.rating.RatingClient
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Supplies RatingClient's dispatcher and the OkHttpClient that FeedbackRequestSender calls.
 */
class FeedbackNetworkClient(
    override val dispatcher: CoroutineDispatcher,
    val httpClient: OkHttpClient,
) : RatingClient {
    /** Sends [request]; a reply outside 2xx throws. */
    suspend fun execute(request: Request) = FeedbackRequestSender(this, request).send()
}
