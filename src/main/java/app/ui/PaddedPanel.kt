/*
 * Lays out a panel through SubcomposeLayout, giving a remembered measure policy two composable
 * slots. One slot is a surface built from margin, background and shape, and the other is a row
 * wrapping the caller's content.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout

object PaddedPanel {
    /**
     * Readers recompose only when a newly provided value is not equal to the old one. Without a
     * provider, they get BaseResource(7).
     */
    val style = compositionLocalOf(structuralEqualityPolicy(), BaseResource(7))

    @Composable
    fun drawPanel(
        modifier: Modifier = Modifier,
        margin: Float = 1.0f,
        background: Color = Color.Unspecified,
        border: Float = 8.0f,
        borderColor: Float = 1.0f,
        surfaceColor: Shape = RectangleShape,
        content: @Composable () -> Unit,
    ) {
        // Both slots are created through rememberComposableLambda under fixed keys.
        val surface = rememberComposableLambda(-1652586606, true, PaddedPanelInner(margin, background, surfaceColor))
        val contentRow = rememberComposableLambda(1084668315, true, PaddedPanelContent(borderColor, content))
        // The measure policy is only rebuilt when one of the sizes changes
        val measurePolicy = remember(margin, border, borderColor) {
            // background, surfaceColor and content are not keys here, so changing only them keeps
            // the existing policy object, which holds the two slot lambdas.
            PaddedPanelMeasurePolicy(contentRow, surface, margin, border, borderColor)
        }
        SubcomposeLayout(modifier, measurePolicy)
    }
}
