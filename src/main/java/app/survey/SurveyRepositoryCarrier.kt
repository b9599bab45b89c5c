package app.survey

import survey.SurveyRepository

/**
 * Is-survey-dismissed use case: follows whether the user chose never to see the survey again.
 */
class SurveyRepositoryCarrier(
    val surveyRepository: SurveyRepository
) {
    operator fun invoke() = surveyRepository.observeSurveyDismissed()
}
