/*
 * Measures each child with the incoming minimum width and height dropped to zero and sizes itself
 * to the maximum width and height. Child positioning is left to RadialPlacementLayout, which
 * receives the measurables, constraints and placeables.
 */
package app.ui

object RowMeasurePolicy : androidx.compose.ui.layout.MeasurePolicy {
    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<androidx.compose.ui.layout.Measurable>,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult {
        val childConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.mapTo(ArrayList()) { measurable -> measurable.measure(childConstraints) }
        return layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = RadialPlacementLayout(measurables, constraints, placeables),
        )
    }
}
