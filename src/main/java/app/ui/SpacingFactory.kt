package app.ui

import androidx.compose.ui.Modifier

/**
 * For example, toOffsetModifier(4f, 8f) builds RadialLayoutData(8f, 4f).
 */
object SpacingFactory : RadialLayoutScope {
    // The parent data takes the two values in reverse order
    override fun toOffsetModifier(angleDegrees: Float, circleWidthFraction: Float): Modifier =
        RadialLayoutData(circleWidthFraction, angleDegrees)
}
