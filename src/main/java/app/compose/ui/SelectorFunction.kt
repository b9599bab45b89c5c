package app.compose.ui

import kotlin.jvm.internal.Lambda

class SelectorFunction(
    val mode: Int,
    val value: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Mode 0 tests argument for equality with value. Other modes require a Number argument, ignore it
     * and return value.
     */
    override fun invoke(argument: Any?): Any? {
        return when (mode) {
            0 -> argument == value

            1 -> {
                (argument as Number).toInt()
                value
            }

            else -> {
                (argument as Number).toInt()
                value
            }
        }
    }
}
