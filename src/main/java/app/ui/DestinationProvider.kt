/*
 * Maps an integer case index to a value produced when the instance is invoked. Depending on the
 * index, that value is Unit, the default spacing, a w2.e_2 instance, an xh.w_2 wrapper or a
 * looked-up component, or the call throws. The index is fixed at construction, so every invoke
 * call on one instance takes the same branch.
 */
package app.ui

import advancedsettings.AdvancedSettingsDestination
import disclaimer.VpnDisclaimerDestination
import feedbacksent.FeedbackSentDestination
import landing.RateUsLandingDestination
import leavereview.LeaveReviewDestination
import mixpanel.MixpanelSource
import permission.PermissionModalsDestination
import permission.PermissionsDestination
import app.tallavo.RateUsNavigationGraph
import spacing.Spacing

class DestinationProvider(
    @JvmField val caseIndex: Int,
) : Function0<Any> {
    /**
     * Each call evaluates its branch again, so wrappers and the component lookup are rebuilt on
     * every invoke and never cached.
     */
    override fun invoke(): Any =
        when (caseIndex) {
            // Indices 0 to 6 and the later Unit cases (14, 15, 17, 18, 24 to 26, 28) have no
            // effect beyond returning Unit.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> w2.e_2(2)
            // Indices 8, 10 and 12 never return a value; each call throws IllegalStateException
            // whose message names what was not supplied.
            8 -> throw IllegalStateException("No color scheme provided for this context")
            9 -> Spacing.Default
            10 -> throw IllegalStateException("No typography provided for this context")
            // Each destination wrapper pairs a hand-written, fully qualified class name with the
            // object itself and an empty annotation array. The name is not derived from the class,
            // so moving or renaming a destination means updating the literal too.
            11 -> xh.w_2(
                "com.evbeno.features.advancedsettings.ui.AdvancedSettingsDestination",
                AdvancedSettingsDestination,
                emptyArray<Annotation>(),
            )
            12 -> throw IllegalStateException("No EventTracker provided")
            13 -> {
                // The enum's values array is passed as the only argument, unlike the
                // three-argument destination wrappers.
                val mixpanelSourceValues = MixpanelSource.values()
                xh.w_2(mixpanelSourceValues)
            }
            14 -> Unit
            15 -> Unit
            16 -> xh.w_2(
                "com.evbeno.features.home.ui.disclaimer.VpnDisclaimerDestination",
                VpnDisclaimerDestination,
                emptyArray<Annotation>(),
            )
            17 -> Unit
            18 -> Unit
            // The lookup result is cast to a nullable z9.c_2, and a null is turned into a
            // NullPointerException instead of being returned.
            19 -> q9.h_2.c().b(z9.c_2::class.java) as z9.c_2?
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            20 -> xh.w_2(
                "com.evbeno.features.permission.presentation.PermissionModalsDestination",
                PermissionModalsDestination,
                emptyArray<Annotation>(),
            )
            21 -> xh.w_2(
                "com.evbeno.features.permission.presentation.PermissionsDestination",
                PermissionsDestination,
                emptyArray<Annotation>(),
            )
            22 -> xh.w_2(
                "com.evbeno.features.rateus.ui.RateUsNavigationGraph",
                RateUsNavigationGraph,
                emptyArray<Annotation>(),
            )
            23 -> xh.w_2(
                "com.evbeno.features.rateus.ui.feedbacksent.FeedbackSentDestination",
                FeedbackSentDestination,
                emptyArray<Annotation>(),
            )
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> xh.w_2(
                "com.evbeno.features.rateus.ui.landing.RateUsLandingDestination",
                RateUsLandingDestination,
                emptyArray<Annotation>(),
            )
            // Any index outside 0 to 28, including 29 and negative values, falls through to the
            // else branch and yields the leave-review destination wrapper.
            28 -> Unit
            else -> xh.w_2(
                "com.evbeno.features.rateus.ui.leavereview.LeaveReviewDestination",
                LeaveReviewDestination,
                emptyArray<Annotation>(),
            )
        }
}
