/*
 * Keeps a text field's arguments so that a later call with a composer and change flags passes
 * every stored value to FragmentOperation.TextInputField again.
 */
package textfield

import c6.FragmentOperation
import e1.q_2
import s0.o_2
import s0.u_2

/** Re-invokes the text field with the arguments it captured. */
class TextFieldLambda(
    private val value: String,
    private val onValueChange: (String) -> Unit,
    private val placeholder: String,
    private val helperTextDefault: String,
    private val style: q_2?,
    private val minLines: Int,
    private val label: String?,
    private val supportingText: String?,
    private val prefix: String?,
    private val maxLines: Int,
    private val flags: Int
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        // maxLines is passed with its lowest bit set, so 4 becomes 5 while 5 stays 5.
        FragmentOperation.TextInputField(
            value, onValueChange, placeholder, helperTextDefault, style, minLines, label, supportingText,
            prefix, composer, u_2.q(maxLines or 1), flags
        )
    }
}
