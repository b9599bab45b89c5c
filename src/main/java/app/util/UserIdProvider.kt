/*
 * Returns the stored user id, and creates and saves a random UUID on first use.
 */
package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlinx.coroutines.flow.first

/** The install's anonymous user id, made once and kept in the settings DataStore. */
class UserIdProvider(private val dataStore: DataStore<Preferences>) {
    suspend fun userId(): String = dataStore.data.first()[USER_ID_KEY] ?: run {
        var id = ""
        // The key is checked again inside edit, so an id that another caller stored after the
        // first read is kept, not replaced.
        dataStore.edit { id = it[USER_ID_KEY] ?: UUID.randomUUID().toString().also { new -> it[USER_ID_KEY] = new } }
        id
    }

    companion object {
        val USER_ID_KEY = stringPreferencesKey("user_id")
    }
}
