package app.feedback

import app.rating.RatingClient
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

/**
 * Supplies RatingClient's dispatcher and the OkHttpClient that FeedbackRequestSender calls.
 */
class FeedbackNetworkClient(
    override val dispatcher: CoroutineDispatcher,
    val httpClient: OkHttpClient,
) : RatingClient
