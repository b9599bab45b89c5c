/*
 * Handles the VPN disclaimer's cancel click by logging a cancel event, then popping the back
 * stack.
 */
package app.disclaimer

import analytics.events.VpnDisclaimerCancelClick
import androidx.navigation.NavHostController
import app.analytics3.AnalyticsListener

internal class DisclaimerClickHandler(
    private val eventTracker: AnalyticsListener,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        eventTracker.onEvent(event = VpnDisclaimerCancelClick.INSTANCE)
        // Pops without setting a result, so unlike the accept path no VpnDisclaimerResult is
        // delivered.
        navHostController.popBackStack()
    }
}
