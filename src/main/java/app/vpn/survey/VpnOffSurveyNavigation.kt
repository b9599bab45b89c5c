package app.vpn.survey

import androidx.navigation.NavController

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
}
