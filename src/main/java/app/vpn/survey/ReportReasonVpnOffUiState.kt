package app.vpn.survey

import app.survey.events.VpnOffReason

/** One answer row of the VPN-off survey. */
data class ReportReasonVpnOffUiState(val reason: VpnOffReason)
