package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Content for a radial layout: dots of different sizes placed in three rings around the center.
 *
 * @param innerRingOffset The circle width fraction of the inner ring.
 * @param middleRingOffset The circle width fraction of the middle ring.
 * @param outerRingOffset The circle width fraction of the outer ring.
 */
@Suppress("MagicNumber")
internal fun radialLayoutContent(
    innerRingOffset: Float,
    middleRingOffset: Float,
    outerRingOffset: Float,
): @Composable RadialLayoutScope.() -> Unit = {
    RadialDot(
        modifier = toOffsetModifier(-35f, innerRingOffset).size(12.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(150f, innerRingOffset).size(8.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(50f, middleRingOffset).size(12.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(110f, middleRingOffset).size(20.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(-130f, middleRingOffset).size(12.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(175f, outerRingOffset).size(16.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(-60f, outerRingOffset).size(24.dp)
    )

    RadialDot(
        modifier = toOffsetModifier(-10f, outerRingOffset).size(16.dp)
    )
}
