package android.popper.app

// Method cache of SettingsData's table. The class to load is named by hidden text, which is not decoded
// here: resolve gives back the key it is handed, so the decoding paths that use it cannot run.
object ClassResolver {
    @JvmField val methodCache = HashMap<Any?, Any?>()

    @JvmStatic
    fun resolve(key: Char, length: Int, offset: Int): Any = key
}
