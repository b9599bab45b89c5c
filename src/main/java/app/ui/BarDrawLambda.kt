/*
 * Draws a scroll thumb over the content, after the content itself, sizing and placing it from a
 * ScrollState.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

internal class BarDrawLambda(
    private val state: ScrollState,
    private val inset: Dp,
    private val color: Color,
) : Function1<ContentDrawScope, Unit> {

    override fun invoke(drawScope: ContentDrawScope) {
        val color = this.color
        val state = this.state
        val scope = drawScope
        with(scope) {
            drawContent()
            val viewportSize = state.viewportSize.toFloat()
            // The length is the visible share of the total length times the viewport, capped at
            // 10dp. A 1000px viewport with maxValue 1000 gives 500px, which is cut to 20px at
            // density 2.
            val thumbLength = min(
                viewportSize / (state.maxValue + viewportSize) * viewportSize,
                10.dp.toPx(),
            )
            // The scroll offset is mapped onto the track that the thumb leaves free, so value 500
            // of 1000 with a 20px thumb starts at 490px.
            val thumbStart = state.value.toFloat() / state.maxValue * (viewportSize - thumbLength)
            val inset = this@BarDrawLambda.inset
            val barWidth = inset.toPx()
            // Both radii are half the inset, so the thumb's short ends are fully rounded.
            val cornerRadius = CornerRadius(barWidth / 2f, inset.toPx() / 2f)
            // The bar is drawn along the right edge of the content.
            drawRoundRect(
                color,
                Offset(size.width - inset.toPx(), thumbStart),
                Size(inset.toPx(), thumbLength),
                cornerRadius,
            )
        }
    }
}
