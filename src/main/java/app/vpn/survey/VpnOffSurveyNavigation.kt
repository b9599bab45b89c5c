package app.vpn.survey

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.survey.events.VpnOffReason
import kotlinx.coroutines.launch

/**
 * Plain class: equality is by reference, not by its two fields.
 */
class VpnOffSurveyNavigation(
    val viewModel: VpnOffSurveyViewModel,
    val navController: NavController,
) {
    /** Closes the survey sheet. */
    fun onClose() {
        navController.popBackStack()
    }

    /** Submits the chosen reason in the view model's scope and closes the sheet at once. */
    fun selectVpnOffAnswer(reason: VpnOffReason) {
        viewModel.viewModelScope.launch(block = ReportReasonSuspendLambda(viewModel, reason))
        onClose()
    }
}
