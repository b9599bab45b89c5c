package android.popper.app

// Two keys and an interval in milliseconds, as IdProvider builds its CONFIG.
class KeyBuilder(@JvmField val first: String, @JvmField val second: String, @JvmField val intervalMillis: Long) {
    // the job's name and key, as KeyProvider hands them out
    fun getName(): String = first

    fun key(): String = second
}
