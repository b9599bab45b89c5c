package components

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints

/** Receiver scope of UiHelper.ContentColumn's content. */
object ContentSlot

/** Stacks the children top to bottom, each as wide as it wants within the column's width. */
val ContentSlotMeasurePolicy = MeasurePolicy { measurables, constraints ->
    val loose = constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
    val placeables = measurables.map { it.measure(loose) }
    val width = (placeables.maxOfOrNull { it.width } ?: 0).coerceIn(constraints.minWidth, constraints.maxWidth)
    val height = placeables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)
    layout(width, height) {
        var y = 0
        placeables.forEach { it.placeRelative(0, y); y += it.height }
    }
}
