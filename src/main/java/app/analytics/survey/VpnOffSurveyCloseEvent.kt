package app.analytics.survey

import app.analytics3.EventDescriptor

/** The VPN-off survey sheet was closed without an answer. */
object VpnOffSurveyCloseEvent : EventDescriptor {
    override fun getId() = "VPN Off Survey Closed"

    override fun getParams(): Map<String, Any> = emptyMap()
}
