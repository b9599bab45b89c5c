package android.popper.app

/** Names the job whose settings and next-run time are kept (UpdateScheduler, RateLimitedInvoker). */
class KeyProvider(private val name: String) {
    fun getName(): String = name

    fun key(): String = name

    /** Holds the provider in use. */
    class Registry(@Volatile private var active: KeyProvider) {
        fun current(): KeyProvider = active
    }

    companion object {
        @JvmField
        val instance = KeyProvider("update")
        @JvmField
        val registry = Registry(instance)
    }
}
