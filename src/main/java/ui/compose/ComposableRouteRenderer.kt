/*
 * A Function4 given to navigation: the variant fixed at construction selects which destination
 * type p1 must be and which screen or sheet is drawn. Each branch casts p1 to that destination, p2
 * to a NavBackStackEntry and p3 to a Composer. Most branches then record the destination with
 * TrackDestination, passing the low flag bits, before calling the screen with the
 * NavHostController held in destination. Variants 3, 5 and 12 skip tracking. Variant 4 tracks a
 * new DisclaimerDestination built from the payload's arguments, with flags 0.
 */
package ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.about.AboutDestination
import app.confirm.ConfirmDestination
import app.details.DetailsDestination
import app.disclaimer.DisclaimerDestination
import app.fragment.FragmentOperation
import app.licenses.LicensesDestination
import app.notification.NotificationCreator
import app.onboarding.PermissionsDestination
import app.onboarding.TermsDestination
import app.order.FragmentOrderComponent
import app.overview.OverviewDestination
import app.permissions.PermissionsRationaleDestination
import app.prompt.PromptDestination
import app.snooze.SnoozeDestination
import app.start.StartDestination
import app.ui.button.ButtonComponents
import app.ui.list.CollectionsHelper
import app.ui2.AppScreens
import app.util.TimeUtils

/**
 * destination is the NavHostController that every screen and sheet receives. The variant decides
 * which destination class p1 is cast to, so a mismatched pair throws ClassCastException.
 */
class ComposableRouteRenderer(
    private val destination: NavHostController,
    private val variant: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The opt-in covers composer.consume in variant 6, which reads LocalContext directly through
     * the composer.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // Variants 0 to 12 each have their own branch; any other value falls through to the else
        // branch and must come with a TermsDestination.
        when (variant) {
            0 -> {
                val payload = p1 as FragmentOrderComponent
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                // flags and 0xE keeps only bits 1 to 3 of the caller's flags; for example 0x2F
                // becomes 0xE before it reaches TrackDestination.
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                // The screen gets a fixed 8 instead of the caller's flags, so only the tracking
                // call sees the incoming bits.
                TimeUtils.FragmentOrderScreen(destination, composer, 8)
            }
            1 -> {
                val payload = p1 as NotificationCreator
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                // Most screens take the controller, null as their second argument and then the
                // fixed pair 8 and 2; only the last two values differ between calls.
                AppScreens.NotificationCreatorSheet(destination, null, composer, 8, 2)
            }
            2 -> {
                val payload = p1 as PermissionsDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                TimeUtils.PermissionsSheet(destination, null, composer, 8, 2)
            }
            3 -> {
                val payload = p1 as PromptDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                ButtonComponents.PromptSheet(destination, composer, 8)
            }
            4 -> {
                val payload = p1 as DisclaimerDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                // The destination is tracked as a fresh DisclaimerDestination copied from
                // payload.arguments, with flags 0 instead of bits from p4.
                TimeUtils.TrackDestination(DisclaimerDestination(payload.arguments), composer, 0)
                TimeUtils.DisclaimerScreen(destination, null, composer, 8, 2)
            }
            5 -> {
                val payload = p1 as SnoozeDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                ButtonComponents.SnoozeSheet(destination, composer, 8)
            }
            6 -> {
                val payload = p1 as PermissionsRationaleDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                // The context comes from LocalContext through the current composer and is passed
                // to the rationale sheet along with the controller and 0x48.
                val context = composer.consume(LocalContext)
                TimeUtils.PermissionsRationaleSheet(destination, context, composer, 0x48)
            }
            7 -> {
                val payload = p1 as ConfirmDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                CollectionsHelper.ConfirmSheet(destination, composer, 8)
            }
            8 -> {
                val payload = p1 as StartDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                FragmentOperation.StartScreen(destination, null, composer, 8, 2)
            }
            9 -> {
                val payload = p1 as DetailsDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                TimeUtils.DetailsScreen(destination, null, composer, 8, 2)
            }
            10 -> {
                val payload = p1 as OverviewDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                ButtonComponents.OverviewScreen(destination, null, composer, 8, 2)
            }
            11 -> {
                val payload = p1 as AboutDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                TimeUtils.AboutScreen(destination, null, composer, 8, 2)
            }
            12 -> {
                val payload = p1 as LicensesDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                (p4 as Number).toInt()
                ButtonComponents.LicensesScreen(destination, null, composer, 8, 2)
            }
            else -> {
                // Acts as the Terms route for every variant outside 0 to 12; p1 must be a
                // TermsDestination, or the cast throws.
                val payload = p1 as TermsDestination
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                val flags = (p4 as Number).toInt()
                TimeUtils.TrackDestination(payload, composer, flags and 0xE)
                TimeUtils.TermsScreen(destination, null, composer, 8, 2)
            }
        }
        // The host ignores the return value, so every branch returns Unit.
        return Unit
    }
}
