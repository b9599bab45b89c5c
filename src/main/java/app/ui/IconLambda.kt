/*
 * Replays a call to Common.IconMessage with the captured message, colors, icon and modifier on the
 * composer passed to invoke. It ORs 1 into changedBits before passing it through s0.u_2.q and
 * ignores invoke's second argument.
 */
package app.ui

import common.Common

class IconLambda(
    @JvmField val message: String,
    @JvmField val backgroundColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val icon: Function2<*, *, *>,
    @JvmField val modifier: e1.q_2?,
    @JvmField val changedBits: Int,
    @JvmField val defaultBits: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any {
        Common.IconMessage(
            message,
            backgroundColor,
            contentColor,
            icon,
            modifier,
            composer as s0.o_2,
            s0.u_2.q(changedBits or 1),
            defaultBits,
        )
        return Unit
    }
}
