/*
 * Captures the arguments of one of four message composables and replays that call on the composer
 * passed to invoke. caseIndex picks the target: 0 is MessageBox, 1 MessageBanner, 2 MessageCard,
 * and any other value LabeledValue. The second invoke argument is unused.
 */
package app.ui

import common.Common
import widgets.LabeledValues

class MessageActionLambda(
    @JvmField val changedBits: Int,
    @JvmField val defaultBits: Int,
    @JvmField val caseIndex: Int,
    @JvmField val modifier: e1.q_2?,
    @JvmField val message: String,
    @JvmField val value: String?,
) : Function2<Any?, Any?, Any> {
    /**
     * The secondary constructor fixes caseIndex at 3, which falls to the else branch, so instances
     * built this way always call LabeledValue.
     */
    constructor(message: String, value: String, modifier: e1.q_2?, changedBits: Int, defaultBits: Int) :
        this(changedBits, defaultBits, 3, modifier, message, value)

    override fun invoke(composer: Any?, changedFlags: Any?): Any =
        when (caseIndex) {
            0 -> {
                Common.MessageBox(s0.u_2.q(changedBits or 1), defaultBits, composer as s0.o_2, modifier, message, value)
                Unit
            }
            1 -> {
                Common.MessageBanner(s0.u_2.q(changedBits or 1), defaultBits, composer as s0.o_2, modifier, message, value)
                Unit
            }
            2 -> {
                Common.MessageCard(s0.u_2.q(changedBits or 1), defaultBits, composer as s0.o_2, modifier, message, value)
                Unit
            }
            else -> {
                LabeledValues.LabeledValue(s0.u_2.q(changedBits or 1), defaultBits, composer as s0.o_2, modifier, message, value)
                Unit
            }
        }
}
