/*
 * Coroutine body that submits the chosen VPN-off reason through the view model's submitter and
 * then records an analytics event.
 */
package app.vpn.survey

import app.survey.events.VpnOffReason
import app.survey.events.VpnOffReasonReportedEvent
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ReportReasonSuspendLambda(
    private val viewModel: VpnOffSurveyViewModel,
    private val reason: VpnOffReason
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.reportReasonVpnOffUseCase.submitReport(reason)
        // A failed submission is logged with Timber and not rethrown.
        result.exceptionOrNull()?.also { ex -> Timber.e(ex) }
        // Runs whether or not the submission succeeded, so the event is sent even after a logged
        // failure.
        viewModel.analyticsWrapper.onEvent(VpnOffReasonReportedEvent(reason))
    }
}
