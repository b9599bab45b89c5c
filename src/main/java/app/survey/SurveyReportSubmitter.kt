package app.survey

import app.location.CountryCodeFetcher
import app.location.CountryCodeFetcher as TelephonyCountryCodeFetcher
import app.config.AppInformationRepository
import app.survey.events.VpnOffReason as SurveyReport
import app.reports.SurveyReportRepository
import app.util.suspendRunCatching

/**
 * Submits survey reports and attaches context data such as
 * the country code and the app information.
 */
class SurveyReportSubmitter(
    private val surveyReportRepository: SurveyReportRepository,
    private val appInformationRepository: AppInformationRepository,
    countryCodeFetcher: TelephonyCountryCodeFetcher,
) {

    /**
     * Kept under the CountryCodeFetcher type, so only that type's members are used here.
     */
    private val countryCodeFetcher: CountryCodeFetcher = countryCodeFetcher

    /**
     * Submits the given [SurveyReport] to the survey report repository and
     * returns the outcome as a [Result].
     */
    suspend fun submitReport(report: SurveyReport): Result<Unit> = suspendRunCatching {
        // If this or the country code lookup throws, nothing is sent.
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
