/*
 * Holds a version name and code; with the defaults, toString gives "1.2.6 (10)".
 */
package app.info

data class AppVersion(
    val name: String = "1.2.6",
    val code: Int = 10
) {
    override fun toString(): String {
        return "$name ($code)"
    }
}
