package app.vpn.survey

import i5.r_2

/**
 * Plain class: equality is by reference, not by its two fields.
 */
class VpnOffSurveyNavigation(
    val viewModel: VpnOffSurveyViewModel,
    val navController: r_2,
)
