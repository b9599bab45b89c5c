/*
 * Draws three circles centred in the draw area, each dot size being a diameter as a fraction of
 * the shorter side, so 0.5 on a 200×100 area gives radius 25. Alpha rises 0.07, 0.1, 0.2, and
 * later circles paint over earlier ones.
 */
package app.animation

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasDotsDrawer(
    val color: Color,
    val firstDotSize: Float,
    val secondDotSize: Float,
    val thirdDotSize: Float
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawCircle(
            color = color.copy(alpha = .07f),
            radius = (drawScope.size.minDimension * firstDotSize) / 2
        )

        drawScope.drawCircle(
            color = color.copy(alpha = .1f),
            radius = (drawScope.size.minDimension * secondDotSize) / 2
        )

        drawScope.drawCircle(
            color = color.copy(alpha = .2f),
            radius = (drawScope.size.minDimension * thirdDotSize) / 2
        )
    }
}
