/*
 * Pins an element's bottom edge to the bottom of its parent.
 */
package adblock

import androidx.constraintlayout.compose.ConstrainScope

internal object EdgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.bottom.linkTo(c.parent.bottom)
    }
}
