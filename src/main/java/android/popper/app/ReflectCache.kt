package android.popper.app

// Method cache of the package's string tables. The class to load is named by hidden text, which is not
// decoded here: loadClass gives back the key it is handed, so the decoding paths that use it cannot run.
object ReflectCache {
    @JvmField val methodCache = HashMap<Int, Any?>()

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any = key
}
