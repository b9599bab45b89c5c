package android.popper.app

/** Counters that ServiceController updates on stop. */
object PopperInitializer {
    @JvmField
    var seed: Int = 0

    @JvmField
    var state: Int = 0
}
