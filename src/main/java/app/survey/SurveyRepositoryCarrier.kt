package app.survey

import kotlinx.coroutines.flow.map
import survey.SurveyRepository

/**
 * Is-survey-dismissed use case: follows whether the user turned the VPN-off surveys off (Home
 * offers that survey after blocking stops until then).
 */
class SurveyRepositoryCarrier(
    val surveyRepository: SurveyRepository
) {
    operator fun invoke() = surveyRepository.observeVpnOffSurveysEnabled().map { !it }
}
