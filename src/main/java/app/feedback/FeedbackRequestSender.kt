/*
 * Sends one prepared request through the client's OkHttpClient and throws unless the status is
 * 2xx.
 */
package app.feedback

import okhttp3.Request

class FeedbackRequestSender(
    private val network: FeedbackNetworkClient,
    private val request: Request,
) {
    suspend fun send() {
        // The use block closes the response even when require throws.
        network.httpClient.newCall(request).execute().use { response ->
            require(response.code in 200..299) { "Failed to submit feedback: ${response.code}" }
        }
    }
}
