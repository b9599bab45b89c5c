/*
 * Coroutine body that runs a survey repository block on the repository's own dispatcher.
 */
package app.vpn.survey

import app.survey.data.SurveyRepositoryBlock
import app.survey.data.SurveyRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class TurnOffVpnSuspendLambda(
    private val viewModel: VpnOffSurveyViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the held repository is not a SurveyRepositoryImpl.
        // The dispatcher is read from that concrete class.
        val repository = viewModel.surveyRepositoryHolder.surveyRepository as SurveyRepositoryImpl
        withContext(repository.dispatcher, SurveyRepositoryBlock(2, repository))
    }
}
