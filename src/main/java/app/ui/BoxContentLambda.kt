package app.ui

// Empty row content; it only skips its group when nothing changed
object BoxContentLambda : ng.c_2<x.s1_2, s0.o_2, Int, Unit> {
    override fun e(scope: x.s1_2, composer: s0.o_2, changed: Int) {
        // Only the 0x51 bits are tested, and skipping also requires y() to return true.
        if ((changed and 0x51) == 16) {
            val composerImpl = composer as s0.s_2
            if (composerImpl.y()) {
                composerImpl.N()
            }
        }
    }
}
