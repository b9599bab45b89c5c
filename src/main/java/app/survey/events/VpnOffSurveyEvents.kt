package app.survey.events

import app.analytics3.EventDescriptor

/** The VPN-off survey sheet was opened. */
object VpnOffSurveyOpenedEvent : EventDescriptor {
    override fun getId() = "VPN Off Survey Opened"

    override fun getParams(): Map<String, Any> = emptyMap()
}

/** The user picked [reason] in the VPN-off survey. */
data class VpnOffReasonReportedEvent(val reason: VpnOffReason) : EventDescriptor {
    override fun getId() = "VPN Off Reason Reported"

    override fun getParams(): Map<String, Any> = mapOf("Reason" to reason.name)
}
