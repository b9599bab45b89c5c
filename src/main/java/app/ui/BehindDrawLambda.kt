/*
 * Draws a small square, rotated to a diamond, centered on the bottom-center point of the draw
 * area. The canvas state is saved around the rotation so that it does not affect later drawing.
 */
package app.ui

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class BehindDrawLambda(
    private val color: Color,
    private val strokeWidth: Int,
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope): Unit {
        val color = this.color
        val scope = drawScope
        val strokeWidthValue = this.strokeWidth.toFloat()
        // Pivot at the bottom center of the drawing area.
        val pivot = Offset(scope.center.x, scope.size.height)
        val pivotX = pivot.x
        val halfWidth = strokeWidthValue / 2f
        // The side is strokeWidth and the center is the pivot. With strokeWidth 8, the top-left
        // corner sits 4px left of and 4px above the pivot, so half the square falls below the
        // bottom edge.
        val topLeft = Offset(pivotX - halfWidth, pivot.y - halfWidth)

        val drawContext = scope.drawContext
        val saved = drawContext.size
        drawContext.canvas.save()
        try {
            // Rotating 45 degrees about the pivot turns the square into a diamond with corners
            // pointing up and down.
            drawContext.transform.rotate(45f, pivot)
            scope.drawRoundRect(
                color,
                topLeft,
                Size(strokeWidthValue, strokeWidthValue),
                CornerRadius(4f, 4f),
            )
        } finally {
            // Undo the transform and restore the previous draw size.
            drawContext.canvas.restore()
            drawContext.size = saved
        }
    }
}
