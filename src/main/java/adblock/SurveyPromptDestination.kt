package adblock

import app.vpn.survey.VpnOffSurveyDestination

/** The survey that Home offers after blocking was snoozed or turned off is the VPN-off survey. */
val SurveyPromptDestination: VpnOffSurveyDestination get() = VpnOffSurveyDestination.INSTANCE
