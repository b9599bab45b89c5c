package app.reports

import app.info.AppInformation
import app.survey.events.VpnOffReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Posts VPN-off survey answers to the survey server at [url] (the survey_report_url setting).
 */
class SurveyReportRepository(
    private val httpClient: OkHttpClient,
    private val url: String,
    private val dispatcher: CoroutineDispatcher,
) {
    suspend fun sendReport(reason: VpnOffReason, countryCode: String, appInformation: AppInformation) {
        val body = FormBody.Builder()
            .add("reason", reason.name)
            .add("country", countryCode)
            .add("app_version", appInformation.version.toString())
            .add("environment", appInformation.env.name)
            .add("store", appInformation.store.name)
            .build()
        // The sheet closes (and its view model's scope ends) right after the answer: the post goes on.
        withContext(dispatcher + NonCancellable) {
            httpClient.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                check(it.isSuccessful) { "Survey report failed: HTTP ${it.code}" }
            }
        }
    }
}
