/*
 * Acts as the placement block of a measured layout: it receives placeables that are already
 * measured and uses the measure scope only to turn Dp into pixels.
 */
package app.ui

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Dp

/**
 * Places the separator at the given offset and stacks the content items vertically from the top.
 */
class SeparatorPlacement(
    private val separatorPlaceable: Placeable,
    private val scope: SubcomposeMeasureScope,
    private val spacing: Dp,
    private val padding: Dp,
    private val y: Int,
    private val contentPlaceables: List<Placeable>
): (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) = with(placementScope) {
        var top = 0
        val spacingPx = with(scope) { spacing.roundToPx() }
        val paddingPx = with(scope) { padding.roundToPx() }
        // The separator's x offset is the spacing plus the padding, each rounded separately, e.g.
        // 8 dp and 16 dp at density 1 give x = 24.
        separatorPlaceable.place(spacingPx + paddingPx, y)
        contentPlaceables.forEach { placeable ->
            placeable.place(0, top)
            // Items with heights 40 and 60 land at top 0 and 40.
            top += placeable.height
        }
    }
}
