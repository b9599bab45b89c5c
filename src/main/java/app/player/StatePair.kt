/*
 * Holds two values as an EnumPair; equals accepts any EnumPair with equal parts, and hashCode is
 * first * 31 + second.
 */
package app.player

class StatePair(@JvmField val first: Any?, @JvmField val second: Any?) : EnumPair {
    override fun getFirst(): Any? = first
    override fun getSecond(): Any? = second
    override fun equals(other: Any?): Boolean = other is EnumPair && first == other.getFirst() && second == other.getSecond()
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
