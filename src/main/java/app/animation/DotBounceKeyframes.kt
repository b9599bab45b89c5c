/*
 * Supplies bounce keyframes for a Float animation that starts after delay ms. The value is 0.1 at
 * 20% of the duration, rises to 0.64 at 30% and 0.8 at 50%, then returns to 0.1 at the end, with
 * outEasing tagged on that final keyframe.
 */
package app.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig

class DotBounceKeyframes(val delay: Int, easing: CubicBezierEasing, outEasing: Easing) :
    (KeyframesSpecConfig<Float>) -> Unit {
    val easing: Easing = easing
    val outEasing: Easing = outEasing

    override fun invoke(builder: KeyframesSpecConfig<Float>): Unit = with(builder) {
        builder.delayMillis = delay
        0.1f atFraction 0.2f using easing
        0.64000005f atFraction 0.3f using easing
        0.8f atFraction 0.5f using easing
        0.1f atFraction 1f using outEasing
    }
}
