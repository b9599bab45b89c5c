/*
 * Wraps stored text, modifier, color and flag values as a two-argument function whose invoke casts
 * the first argument to o_2 and forwards everything to u1_2.z when switchField is 0, or to j0_2.C
 * otherwise; the second argument is ignored.
 */
package app.settings.ui

import c6.j0_2
import e1.q_2
import ga.u1_2
import s0.o_2
import s0.u_2

class ComposableLambda(
    val text: String,
    val modifier: q_2,
    val color: Long,
    val changed: Int,
    val defaults: Int,
    val switchField: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        composer: Any?,
        flags: Any?,
    ): Any? {
        // Both branches set the lowest bit of changed before passing it to u_2.q, so 4 becomes 5
        // and 5 stays 5.
        when (switchField) {
            0 -> {
                u1_2.z(
                    text,
                    modifier,
                    color,
                    composer as o_2,
                    u_2.q(changed or 1),
                    defaults,
                )
                return Unit
            }
            else -> {
                j0_2.C(
                    text,
                    modifier,
                    color,
                    composer as o_2,
                    u_2.q(changed or 1),
                    defaults,
                )
                return Unit
            }
        }
    }
}
