/*
 * Centres an element horizontally in its parent and vertically with a 0.3 bias, above the middle.
 */
package adblock

import androidx.constraintlayout.compose.ConstrainScope

internal object FadeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(c: ConstrainScope) {
        c.centerVerticallyTo(c.parent, 0.3f)
        c.centerHorizontallyTo(c.parent)
    }
}
