/*
 * Reads string values by key from a SavedStateHandle, giving ParamDecoder the same ArrayConstants
 * lookup as a Bundle.
 */
package app.params

import androidx.lifecycle.SavedStateHandle

class SavedStateStore(private val savedStateHandle: SavedStateHandle) : ArrayConstants {

    override fun get(key: String): String? {
        return savedStateHandle.get<String>(key)
    }

    override fun contains(key: String): Boolean {
        return savedStateHandle.contains(key)
    }
}
