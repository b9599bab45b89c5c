/*
 * Positions a banner between two layout references, centred horizontally, and shows or hides it
 * from the home state's ad-blocking status.
 */
package adblock

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import blocker.model.ConnectedState

internal class BannerConstraints(
    val topReference: ConstrainedLayoutReference,
    private val bottomReference: ConstrainedLayoutReference,
    private val state: HomeState,
) : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.centerHorizontallyTo(c.parent)
        // A bias of 0.15 puts the banner 15% of the way down from the top reference's bottom edge
        // toward the bottom reference's bottom edge.
        c.linkTo(topReference.bottom, bottomReference.bottom, bias = 0.15f)
        // Hidden only while blocking is not connected and nothing was blocked yet
        c.visibility = if (
            state.adBlockingState.status is ConnectedState ||
            state.adBlockingState.adsBlocked != 0
        ) {
            Visibility.Visible
        } else Visibility.Gone
    }
}
