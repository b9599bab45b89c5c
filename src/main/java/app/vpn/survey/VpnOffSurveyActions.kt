/*
 * Groups the survey screen's callbacks for answering, turning surveys off and closing.
 */
package app.vpn.survey

data class VpnOffSurveyActions(
    val onAnswerClicked: (ReportReasonVpnOffUiState) -> Unit,
    val onTurnOffSurveys: () -> Unit,
    val onCloseClick: () -> Unit
)
