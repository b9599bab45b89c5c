package app.animation

import app.flow.MultiFunction
import app.player.Easing
import app.player.EasingCurve
import app.player.KeyframesBuilder

class DotPulseKeyframes(val delay: Int, easing: EasingCurve, outEasing: MultiFunction) :
    (KeyframesBuilder) -> Unit {
    val easing: Easing = easing
    val outEasing: Easing = outEasing

    /**
     * Keyframes run in ascending order of the first argument; only the last, ending at 0.1, uses
     * outEasing.
     */
    override fun invoke(builder: KeyframesBuilder) {
        builder.delay = delay
        builder.at(0.15f, 0.64000005f).easing = easing
        builder.at(0.3f, 0.8f).easing = easing
        builder.at(0.5f, 1f).easing = easing
        builder.at(1f, 0.1f).easing = outEasing
    }
}
