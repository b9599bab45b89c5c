package app.survey

import app.location.CountryCodeFetcher
import app.config.AppInformationRepository
import app.survey.events.VpnOffReason
import app.reports.SurveyReportRepository
import app.util.suspendRunCatching

/**
 * Submits survey reports and attaches context data such as
 * the country code and the app information.
 */
class SurveyReportSubmitter(
    private val surveyReportRepository: SurveyReportRepository,
    private val appInformationRepository: AppInformationRepository,
    private val countryCodeFetcher: CountryCodeFetcher,
) {

    /**
     * Submits the given [VpnOffReason] to the survey report repository and
     * returns the outcome as a [Result].
     */
    suspend fun submitReport(report: VpnOffReason): Result<Unit> = suspendRunCatching {
        // If the app information lookup throws, nothing is sent.
        val appInformation = appInformationRepository.getAppInfo()

        val countryCode = countryCodeFetcher.getCountryCode()

        // Runs only after both context values are fetched, with the report passed as reason.
        surveyReportRepository.sendReport(
            reason = report,
            countryCode = countryCode,
            appInformation = appInformation
        )
    }
}
