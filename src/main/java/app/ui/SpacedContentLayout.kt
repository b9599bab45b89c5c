/*
 * Works as a subcompose measure policy: content and separator are subcomposed under separate slot
 * ids, and content is measured first because the separator's size comes from it. Positioning is
 * handed to SeparatorPlacement.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/**
 * Measures the content items stacked vertically and a separator that runs from the
 * middle of the first item to the middle of the last one.
 */
class SpacedContentLayout(
    private val contentWithSpacings: @Composable () -> Unit,
    private val separatorContent: @Composable () -> Unit,
    private val separatorWidth: Dp,
    private val spacing: Dp,
    private val padding: Dp,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(subComposeScope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult =
        with(subComposeScope) {
            // Each item gets the parent constraints unchanged, and the content must emit at least
            // one item or first() and last() throw.
            val contentPlaceables = subcompose("content_steps", contentWithSpacings).map { it.measure(constraints) }
            val firstHalfHeight = contentPlaceables.first().height / 2
            val lastHalfHeight = contentPlaceables.last().height / 2
            val width = contentPlaceables.maxOf { it.width }
            val height = contentPlaceables.sumOf { it.height }
            // Heights 40, 60 and 40 give a total height of 140 and a separator of 140 - 20 - 20 =
            // 100.
            val separatorHeight = height - firstHalfHeight - lastHalfHeight
            // The separator gets fixed constraints, so its own size requests are overridden and
            // only its first emitted node is measured.
            val separatorPlaceable = subcompose("content_separator", separatorContent).first()
                .measure(Constraints.fixed(separatorWidth.roundToPx(), separatorHeight))
            layout(
                width,
                height,
                placementBlock = SeparatorPlacement(
                    separatorPlaceable,
                    subComposeScope,
                    spacing,
                    padding,
                    firstHalfHeight,
                    contentPlaceables
                )
            )
        }
}
