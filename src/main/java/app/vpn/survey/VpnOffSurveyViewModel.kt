/*
 * A view model that holds the survey repository holder, the analytics listener and the report
 * submitter for the survey's coroutine bodies to use.
 */
package app.vpn.survey

import app.analytics3.AnalyticsListener
import app.survey.SurveyReportSubmitter
import app.survey.SurveyRepositoryHolder
import app.survey.events.VpnOffSurveyOpenedEvent
import androidx.lifecycle.ViewModel

class VpnOffSurveyViewModel(
    val surveyRepositoryHolder: SurveyRepositoryHolder,
    val analyticsWrapper: AnalyticsListener,
    val reportReasonVpnOffUseCase: SurveyReportSubmitter,
) : ViewModel() {

    /**
     * Sends the opened event once per instance, when the view model is created.
     */
    init {
        analyticsWrapper.onEvent(VpnOffSurveyOpenedEvent)
    }
}
