package app.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * Places children in a circular pattern around the center of the container.
 *
 * @param measurables The measurables to place
 * @param containerSize The constraints of the container
 * @param placeables The placeables to position
 */
class RadialPlacementLayout(
    private val measurables: List<Measurable>,
    private val containerSize: Constraints,
    private val placeables: ArrayList<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(
        scope: Placeable.PlacementScope,
    ) {
        // Parent data comes from measurables but is matched to placeables by index, so both lists
        // must keep the same order.
        val radialDataList =
            measurables.map { measurable ->
                measurable.parentData as? RadialLayoutData
            }

        // Integer division: a max width of 301 gives 150.
        val centerX = containerSize.maxWidth / 2
        val centerY = containerSize.maxHeight / 2

        // A child without RadialLayoutData is placed as if at fraction 0.5 and angle 0.
        placeables.forEachIndexed { index, placeable ->
            val radialData = radialDataList.getOrNull(index) ?: RadialLayoutData(0.5f, 0f)

            val angleRadians = Math.toRadians(radialData.radialAngle.toDouble())
            val cosAngle = cos(angleRadians)
            val sinAngle = sin(angleRadians)

            // Radius as a fraction of the container height
            val maxRadius =
                (containerSize.maxHeight * radialData.circleWidthFraction / 2f + centerY) - centerY

            // Half the placeable size is subtracted so the child is centered on its point.
            val offsetX = cosAngle - maxRadius * sinAngle + centerX - placeable.width / 2

            val offsetY = maxRadius * cosAngle + sinAngle + centerY - placeable.height / 2

            with(scope) {
                placeable.place(
                    x = offsetX.roundToInt(),
                    y = offsetY.roundToInt(),
                )
            }
        }
    }
}
