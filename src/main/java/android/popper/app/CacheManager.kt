package android.popper.app

/** Step counters that [UpdateScheduler] advances. */
object CacheManager {
    @JvmField
    var phase = 0
    @JvmField
    var errorCode = 0
}
