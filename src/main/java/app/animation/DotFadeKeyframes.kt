/*
 * Supplies fade keyframes for a Float animation that starts after delay ms. The value is 0.1 at
 * 40%, spikes to 0.64 at 50% and is back at 0.1 by the end, so the peak is brief and sits
 * mid-duration.
 */
package app.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig

class DotFadeKeyframes(val delay: Int, easing: CubicBezierEasing, outEasing: Easing) :
    (KeyframesSpecConfig<Float>) -> Unit {
    val easing: Easing = easing
    val outEasing: Easing = outEasing

    override fun invoke(builder: KeyframesSpecConfig<Float>): Unit = with(builder) {
        builder.delayMillis = delay
        0.1f atFraction 0.4f using easing
        0.64000005f atFraction 0.5f using easing
        0.1f atFraction 1f using outEasing
    }
}
