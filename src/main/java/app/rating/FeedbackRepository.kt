package app.rating

/** Sends a built feedback form request to the feedback server. */
interface FeedbackRepository {
    suspend fun execute(request: okhttp3.Request)
}
