package app.feedback

import app.rating.FeedbackRepository
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient

/** Builds the feedback API: the client that sends each feedback form through FeedbackRequestSender. */
open class FeedbackModule {
    fun feedbackApi(httpClient: OkHttpClient, dispatcher: CoroutineDispatcher): FeedbackRepository =
        FeedbackNetworkClient(dispatcher, httpClient)
}
