package app.compose.ui

import kotlin.jvm.internal.Lambda

class SelectorFunction(
    val mode: Int,
    val value: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Mode 0 tests p1 for equality with value. Other modes require a Number argument, ignore it
     * and return value.
     */
    override fun invoke(p1: Any?): Any? {
        val mode = this.mode
        val value = this.value
        return when (mode) {
            0 -> p1 == value

            1 -> {
                (p1 as Number).toInt()
                value
            }

            else -> {
                (p1 as Number).toInt()
                value
            }
        }
    }
}
