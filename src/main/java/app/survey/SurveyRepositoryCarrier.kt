package app.survey

import survey.SurveyRepository

/**
 * Carries one SurveyRepository; the read-only reference is set once at construction.
 */
class SurveyRepositoryCarrier(
    val surveyRepository: SurveyRepository
)
