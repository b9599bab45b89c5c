package android.popper.app

// Method caches of the package's string tables. The class to load is named by hidden text, which is not
// decoded here: each lookup gives back the key it is handed, so the decoding paths that use it cannot run.
object MethodCache {
    @JvmField val cache = HashMap<Any?, Any?>()
    @JvmField val methodCache = HashMap<Any?, Any?>()

    @JvmStatic
    fun lookupOrCache(key: Char, length: Int, offset: Int): Any = key

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any = key

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any = key
}
