/*
 * Builds a form-encoded POST from the rating, message, app info and device info, then sends it
 * through the feedback repository's HTTP client on that client's dispatcher. Debug information is
 * gathered first, the form fields are derived from it, and the request goes out last.
 */
package feedback

import app.debug.DebugInformation
import app.rating.Request
import app.feedback.FeedbackNetworkClient
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request as HttpRequest
import java.util.Locale

class FeedbackSubmission(
    private val sender: FeedbackSender,
    private val rating: Int,
    private val message: String
) {
    suspend fun submit() {
        val appInfo = sender.getDebugInformationUseCase.appInfoProvider.getAppInfo()
        val deviceInfo = sender.getDebugInformationUseCase.deviceInfoProvider.getDeviceInfo()
        val locale = Locale.getDefault()
        val debugInfo = DebugInformation(appInfo, deviceInfo, locale)
        
        // 사용자 ID는 조회하지만 폼에는 포함하지 않음
        sender.userIdProvider.userId()
        
        val request = Request(rating, message, debugInfo)

        // Only the first two env constants are mapped, and any other ordinal throws before
        // anything is sent.
        val environment = when (appInfo.env.ordinal) {
            0 -> "Development"
            1 -> "Production"
            else -> throw NoWhenBranchMatchedException()
        }
        
        // The rating is clamped before it is sent, so 7 goes out as "5" and -2 as "0".
        val formValues = mapOf(
            "entry.355872424" to deviceInfo.model,
            "entry.1236111382" to deviceInfo.manufacturer,
            "entry.262834232" to deviceInfo.osVersion,
            "entry.6040855" to locale.toString(),
            "entry.651811785" to request.message,
            "entry.1686522568" to "Google",
            "entry.228222010" to environment,
            "entry.1446846904" to request.rating.coerceIn(0, 5).toString()
        )

        val formBody = FormBody.Builder().apply {
            formValues.forEach { (name, value) -> add(name, value) }
        }.build()

        // This cast throws if the repository is not a FeedbackNetworkClient, and sendFeedback then
        // returns a failed Result.
        val repository = sender.feedbackRepository as FeedbackNetworkClient
        val httpRequest = HttpRequest.Builder()
            .url(repository.formUrl)
            .post(formBody)
            .build()
        withContext(repository.dispatcher) { repository.execute(httpRequest) }
    }
}
