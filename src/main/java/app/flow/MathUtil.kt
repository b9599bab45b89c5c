package app.flow

// Small arithmetic helpers named by the compiled callers.
object MathUtil {
    /** One step of a data-class hash: (acc + value's hash) * multiplier. */
    @JvmStatic
    fun combineHash(value: Any?, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier
}
