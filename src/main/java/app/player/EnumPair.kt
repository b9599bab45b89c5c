/*
 * Pair whose two values are compared by equality with two enum constants.
 */
package app.player

interface EnumPair {
    fun matches(first: Enum<*>?, second: Enum<*>?): Boolean =
        first == getFirst() && second == getSecond()
    fun getFirst(): Any?
    fun getSecond(): Any?
}
