package survey

/**
 * Holds a single repository reference and adds no behaviour of its own.
 */
class SurveyRepositoryHolder(
    val surveyRepository: SurveyRepository
)
