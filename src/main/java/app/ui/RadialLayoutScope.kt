package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import colors.LocalAppColors

/** Scope of a radial layout's content: places a child at an angle and a fraction of the circle. */
interface RadialLayoutScope {
    /** Parent data for a child at [angleDegrees] and [circleWidthFraction] of the circle width from the centre. */
    fun toOffsetModifier(angleDegrees: Float, circleWidthFraction: Float): Modifier
}

/** One decorative dot of a radial layout, sized by [modifier]. */
@Composable
fun RadialDot(modifier: Modifier) {
    Box(modifier.background(LocalAppColors.current.primary.copy(alpha = 0.3f), CircleShape))
}
