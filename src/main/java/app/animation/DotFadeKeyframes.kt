package app.animation

import app.flow.MultiFunction
import app.player.Easing
import app.player.EasingCurve
import app.player.KeyframesBuilder

class DotFadeKeyframes(val delay: Int, easing: EasingCurve, outEasing: MultiFunction) :
    (KeyframesBuilder) -> Unit {
    val easing: Easing = easing
    val outEasing: Easing = outEasing

    /**
     * Holds at 0.1 until 0.4, then peaks; only the closing keyframe uses outEasing.
     */
    override fun invoke(builder: KeyframesBuilder) {
        builder.delay = delay
        builder.at(0.4f, 0.1f).easing = easing
        builder.at(0.5f, 0.64000005f).easing = easing
        builder.at(1f, 0.1f).easing = outEasing
    }
}
