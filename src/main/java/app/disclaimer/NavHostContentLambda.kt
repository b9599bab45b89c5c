/*
 * Handles the VPN disclaimer's accept click by logging an accept event, storing an agreed result
 * in the navigation controller, then popping back.
 */
package app.disclaimer

import analytics.events.VpnDisclaimerAcceptClick
import androidx.navigation.NavHostController
import app.analytics3.AnalyticsListener
import app.ui.compose.UiHelper.setResult

internal class NavHostContentLambda(
    private val eventTracker: AnalyticsListener,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        eventTracker.onEvent(event = VpnDisclaimerAcceptClick.INSTANCE)
        // Encoded with VpnDisclaimerResult's serializer; agreed takes its default of true.
        navHostController.setResult(
            VpnDisclaimerResult.serializer(),
            VpnDisclaimerResult()
        )
        navHostController.popBackStack()
    }
}
