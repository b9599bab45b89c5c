/*
 * Renders the VPN-off survey as a column: a title, one row per VpnOffReason in declaration order,
 * then a row to turn off surveys and a row to close. Each row only forwards its click to the
 * matching callback, and an answer click wraps the reason in a ReportReasonVpnOffUiState.
 */
package app.vpn.survey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.survey.events.VpnOffReason
import app.ui.theme.AppTheme
import com.evbeno.android.R
import ui.compose.TitleSheet

/**
 * The VPN-off survey sheet (compiled form: app/ratings/RateUsLandingContent.kt type 3 and
 * app/tallavo/SurveySheetContent.kt): the six reasons (user_survey_option_*), "turn off surveys"
 * and close.
 */
@Composable
fun VpnSurveyContent(actions: VpnOffSurveyActions) {
    Column(Modifier.fillMaxWidth().padding(bottom = AppTheme.spacing.large)) {
        TitleSheet(stringResource(R.string.vpn_off_survey_title))
        // Iterating entries shows a new reason here on its own, but that reason also needs a
        // branch in reasonText, because its exhaustive when will not compile without one.
        VpnOffReason.entries.forEach { reason ->
            SurveyRow(stringResource(reasonText(reason))) { actions.onAnswerClicked(ReportReasonVpnOffUiState(reason)) }
        }
        SurveyRow(stringResource(R.string.vpn_off_survey_turn_off_cta), actions.onTurnOffSurveys)
        SurveyRow(stringResource(R.string.common_close_cta), actions.onCloseClick)
    }
}

private fun reasonText(reason: VpnOffReason) = when (reason) {
    VpnOffReason.BreaksSites -> R.string.user_survey_option_breaks_sites
    VpnOffReason.SlowDown -> R.string.user_survey_option_slow_down
    VpnOffReason.Battery -> R.string.user_survey_option_battery
    VpnOffReason.DontUnderstand -> R.string.user_survey_option_dont_understand
    VpnOffReason.DontNeed -> R.string.user_survey_option_dont_need
    VpnOffReason.Other -> R.string.user_survey_option_other
}

@Composable
private fun SurveyRow(text: String, onClick: () -> Unit) {
    // The text also fills the width, so it starts at the row's leading edge instead of being
    // centred inside the TextButton.
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(text, Modifier.fillMaxWidth(), color = AppTheme.colors.primaryText, style = AppTheme.typography.body)
    }
}
