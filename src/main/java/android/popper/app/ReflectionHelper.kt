package android.popper.app

// Method cache of DiagnosticsHelper's table. The class to load is named by hidden text, which is not
// decoded here: loadClass gives back the key it is handed, so the decoding paths that use it cannot run.
object ReflectionHelper {
    @JvmField val methodCache = HashMap<Any?, Any?>()

    @JvmStatic
    fun loadClass(key: Char, length: Int, offset: Int): Any = key
}
