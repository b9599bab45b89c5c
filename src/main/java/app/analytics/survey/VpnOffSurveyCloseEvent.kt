// shared-gap: survey
package app.analytics.survey

import analytics2.AnalyticsEvent

/** Click event sent when the VPN-off survey is closed without an answer. */
object VpnOffSurveyCloseEvent : AnalyticsEvent {
    override fun getName(): String = "Close Button"

    override fun getParameters(): Map<String, Any> = mapOf("Event Type" to "Click", "Screen" to "VPN Off Survey")
}
