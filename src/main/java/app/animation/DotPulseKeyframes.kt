/*
 * Describes a pulse for a Float animation that starts after delay ms. The value passes 0.64 at
 * 15%, 0.8 at 30%, peaks at 1 at half the duration and falls to 0.1 by the end. With a 1000 ms
 * duration, the peak lands 500 ms after the delay.
 */
package app.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.KeyframesSpec.KeyframesSpecConfig

class DotPulseKeyframes(val delay: Int, easing: CubicBezierEasing, outEasing: Easing) :
    (KeyframesSpecConfig<Float>) -> Unit {
    val easing: Easing = easing
    val outEasing: Easing = outEasing

    /**
     * Keyframes run in ascending order of fraction; only the last, ending at 0.1, uses
     * outEasing.
     */
    override fun invoke(builder: KeyframesSpecConfig<Float>): Unit = with(builder) {
        builder.delayMillis = delay
        0.64000005f atFraction 0.15f using easing
        0.8f atFraction 0.3f using easing
        1f atFraction 0.5f using easing
        0.1f atFraction 1f using outEasing
    }
}
