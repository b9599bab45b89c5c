package survey

/**
 * Handle-survey-requested use case: records that the invitation was shown.
 */
class SurveyRepositoryHolder(
    val surveyRepository: SurveyRepository
) {
    suspend operator fun invoke() = surveyRepository.setSurveyRequested()
}
