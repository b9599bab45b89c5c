/*
 * Applies one of four fixed constraint sets to a ConstraintLayout child, picked by kind and
 * anchored to entries of refs.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintLambda(
    val kind: Int,
    refs: ArrayList<ConstrainedLayoutReference>,
) : (ConstrainScope) -> Unit {
    /**
     * This is the same list object as the constructor argument, so later changes to that ArrayList
     * show up here. Kind 0 reads index 2 and the other kinds read index 6, so it needs at least
     * seven entries.
     */
    val refs: List<ConstrainedLayoutReference> = refs

    override fun invoke(scope: ConstrainScope) {
        val ids = refs
        when (kind) {
            0 -> {
                scope.start.linkTo(ids[2].start)
                scope.top.linkTo(ids[2].top)
                scope.end.linkTo(scope.parent.end)
                scope.width = Dimension.fillToConstraints
            }
            1 -> {
                // The negative start margin lets the child extend 16dp past the parent's start
                // edge.
                scope.start.linkTo(scope.parent.start, margin = (-16).dp)
                scope.centerVerticallyTo(ids[6], 0.2f)
            }
            2 -> {
                scope.linkTo(start = ids[3].end, end = ids[6].start, bias = 0.4f)
                // A bias of 0.0 puts the child at the top of ids[3]'s vertical span instead of
                // centring it.
                scope.centerVerticallyTo(ids[3], 0.0f)
            }
            else -> {
                scope.linkTo(start = ids[3].start, end = ids[6].end, bias = 0.2f)
                scope.top.linkTo(scope.parent.top, margin = 8.dp)
                scope.bottom.linkTo(ids[3].top, margin = 16.dp)
            }
        }
    }
}
