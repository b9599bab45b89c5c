package app.ui

import androidx.compose.ui.Modifier

/**
 * For example, toOffsetModifier(4f, 8f) builds OffsetModifier(8f, 4f).
 */
object SpacingFactory : RadialLayoutScope {
    // The modifier takes the two values in reverse order
    override fun toOffsetModifier(x: Float, y: Float): Modifier = RadialLayoutData(y, x)
}
