/*
 * Gives ParamDecoder key lookups into an Android Bundle's string values through ArrayConstants.
 */
package app.params

import android.os.Bundle

class BundleStore(private val bundle: Bundle) : ArrayConstants {

    override fun get(key: String): String? {
        return bundle.getString(key)
    }

    override fun contains(key: String): Boolean {
        return bundle.containsKey(key)
    }
}
