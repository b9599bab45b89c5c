package android.popper.app

/** The job the update jobs run for: IdProvider's CONFIG (its name, its key and its interval). */
object KeyProvider {
    @JvmField
    val instance: KeyBuilder = IdProvider.getConfig()

    @JvmField
    val registry = Registry()

    class Registry {
        fun current(): KeyBuilder = instance
    }
}
