package android.popper.app

// Method caches of the package's string tables. The class to load is named by hidden text, which is not
// decoded here: each lookup gives back the key it is handed, so the decoding paths that use it cannot run.
object ReflectionCache {
    @JvmField val cache = HashMap<Any?, Any?>()
    @JvmField val methodCache = HashMap<Any?, Any?>()
    @JvmField val methods = HashMap<Any?, Any?>()

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any = key

    @JvmStatic
    fun findClass(key: Char, length: Int, offset: Int): Any = key

    @JvmStatic
    fun resolveClass(key: Char, length: Int, offset: Int): Any = key

    @JvmStatic
    fun decodeClass(key: Char, length: Int, offset: Int): Any = key
}
