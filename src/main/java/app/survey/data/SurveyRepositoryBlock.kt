package app.survey.data

import kotlinx.coroutines.CoroutineScope

/**
 * Survey repository work run in the repository's context, by kind: 0 records the request,
 * 1 the dismissal, 2 turns the VPN-off surveys off.
 */
class SurveyRepositoryBlock(
    private val kind: Int,
    private val repository: SurveyRepositoryImpl?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = checkNotNull(repository)
        when (kind) {
            0 -> repository.setSurveyRequested()
            1 -> repository.setSurveyDismissed()
            else -> repository.turnOffVpnOffSurveys()
        }
    }
}
