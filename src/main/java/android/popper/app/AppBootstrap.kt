package android.popper.app

/** Counters that ServiceController checks on stop; an odd seed lets the stop through. */
object AppBootstrap {
    @JvmField
    var seed: Int = 1

    @JvmField
    var state: Int = 0
}
