/*
 * Acts as a two-argument function whose behavior depends on the kind. Kind 0 builds a License from
 * a JSON object and uses the second argument, a String, as its last field. Any other kind turns a
 * PairState into a two-item list for saving.
 */
package app.parse

import com.mikepenz.aboutlibraries.entity.License
import org.json.JSONObject
import saveable.PairState

class ValueMapper(val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val json = p1 as JSONObject
                val key = p2 as String
                License(
                    json.getString("name"),
                    json.optString("url"),
                    json.optString("year"),
                    json.optString("spdxId"),
                    json.optString("content"),
                    key
                )
            }
            else -> {
                // Saver entry: the first value in saveable form, then the second as is
                val state = p2 as PairState
                listOf(state.first.toSaveable(), state.second)
            }
        }
    }
}
