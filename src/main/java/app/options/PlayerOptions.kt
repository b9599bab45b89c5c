/*
 * Wraps a JSONObject of player options, with a default built from one controls entry.
 */
package app.options

import org.json.JSONObject

class PlayerOptions(val options: JSONObject) {
    companion object {
        val DEFAULT: PlayerOptions = PlayerOptions(PlayerOptionsBuilder().apply {
            put(1, "controls")
        }.json)
    }

    override fun toString(): String {
        return options.toString()
    }
}
