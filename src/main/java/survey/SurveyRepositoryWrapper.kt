package survey

import kotlinx.coroutines.flow.first

/**
 * Survey-needed use case: the invitation is due until it was requested once or dismissed.
 */
class SurveyRepositoryWrapper(
    val surveyRepository: SurveyRepository
) {
    suspend operator fun invoke(): Boolean =
        !surveyRepository.observeSurveyRequested().first() && !surveyRepository.observeSurveyDismissed().first()
}
