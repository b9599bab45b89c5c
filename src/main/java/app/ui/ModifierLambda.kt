/*
 * Stores every argument of q9.b_2.i and calls it again with the same values on the composer passed
 * to invoke. changed is ORed with 1 and passed through s0.u_2.q, and the stored defaultBits are
 * passed unchanged.
 */
package app.ui

import t.l2_2

class ModifierLambda(
    @JvmField val style: e1.q_2?,
    @JvmField val textAlign: l2_2?,
    @JvmField val alignment: x.h_2?,
    @JvmField val color: e1.c_2?,
    @JvmField val fontSize: Float,
    @JvmField val content: Function2<*, *, *>,
    @JvmField val changed: Int,
    @JvmField val defaultBits: Int,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any {
        q9.b_2.i(
            style,
            textAlign,
            alignment,
            color,
            fontSize,
            content,
            composer as s0.o_2,
            s0.u_2.q(changed or 1),
            defaultBits,
        )
        return Unit
    }
}
