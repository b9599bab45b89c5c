/*
 * Maps a kind number to a one-argument callback: pop-up navigation settings, a saved value built
 * from a list, serial descriptor elements for the JSON element kinds, or text for a JSON object
 * entry. Kinds 0, 3 and 5 do nothing and return Unit.
 */
package app.onboarding

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import holders.LambdaGroup
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import state.SavedValue

// One-argument callbacks, selected by kind.
class TermsDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> return Unit
            1 -> {
                val builder = p0 as NavOptionsBuilder
                @Suppress("UNCHECKED_CAST")
                builder.popUpTo<TermsRoute>(TermsDispatcher(2) as PopUpToBuilder.() -> Unit)
                return Unit
            }
            2 -> {
                (p0 as PopUpToBuilder).inclusive = true
                return Unit
            }
            3 -> return Unit
            4 -> {
                val list = p0 as List<*>
                val floatValue = list[0] as Float
                // Expects the Float at index 0 and a nullable String at index 1; any other shape
                // fails the casts.
                val s = list[1] as String?
                return SavedValue(s, floatValue)
            }
            5 -> return Unit
            6 -> {
                val builder = p0 as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", yh.p_2(LambdaGroup(22)))
                builder.element("JsonNull", yh.p_2(LambdaGroup(23)))
                builder.element("JsonLiteral", yh.p_2(LambdaGroup(24)))
                builder.element("JsonObject", yh.p_2(LambdaGroup(25)))
                builder.element("JsonArray", yh.p_2(LambdaGroup(26)))
                return Unit
            }
            else -> {
                val entry = p0 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // Hands the builder and key to zh.d0_2.a first, then appends a colon and the
                // value's text.
                zh.d0_2.a(builder, key)
                return builder.append(':').append(value).toString()
            }
        }
    }
}
