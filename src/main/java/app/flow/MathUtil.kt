package app.flow

// Small arithmetic helpers named by the compiled callers.
object MathUtil {
    /** One step of a data-class hash: (acc + value's hash) * multiplier. */
    @JvmStatic
    fun combineHash(value: Any?, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineStringHash(value: String, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineLongHash(value: Long, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun accumulateHash(value: Any?, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** (value + add - sub) mod modulus: one step back around a row of [modulus] cells. */
    @JvmStatic
    fun wrapIndex(value: Int, add: Int, sub: Int, modulus: Int): Int = (value + add - sub) % modulus

    @JvmStatic
    fun wrapIndex(value: Int, add: Char, sub: Int, modulus: Char): Int = wrapIndex(value, add.code, sub, modulus.code)
}
