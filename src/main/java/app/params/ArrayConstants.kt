package app.params

/**
 * String lookups by key over stored navigation arguments, read by ParamDecoder; BundleStore and
 * SavedStateStore are its two sources.
 */
interface ArrayConstants {
    fun get(key: String): String?

    fun contains(key: String): Boolean
}
