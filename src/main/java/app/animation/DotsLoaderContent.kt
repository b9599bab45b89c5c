/*
 * Wraps AppScreens.DotsLoader as a composable lambda. Its five arguments are captured at
 * construction, so the loader can be passed wherever a @Composable () -> Unit is expected and
 * renders with those values when invoked.
 */
package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui2.AppScreens

class DotsLoaderContent(
    val color: Color,
    val modifier: Modifier,
    val dotSize: Float,
    val dotSpacing: Float,
    val dotOffset: Float
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppScreens.DotsLoader(
            color = color,
            modifier = modifier,
            dotSize = dotSize,
            dotSpacing = dotSpacing,
            dotOffset = dotOffset
        )
    }
}
