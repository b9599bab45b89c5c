/*
 * Slot callback that draws nothing: when flags and 0x51 equal 16 (for example, 16 but not 17) and
 * y() is true, it calls N().
 */
package app.ui

import x.w_2

object EmptySlotLambdaTwo : ng.c_2 {
    override fun e(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as w_2
        val composer = o1 as s0.o_2?
        val flags = (o2 as Number).toInt()
        if ((flags and 0x51) == 16) {
            val composerImpl = composer as s0.s_2
            if (composerImpl.y()) {
                composerImpl.N()
            }
        }
        return Unit
    }
}
