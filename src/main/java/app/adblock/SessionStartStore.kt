package app.adblock

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import repository.LiveSession
import repository.SessionStartRepository

/**
 * Componente responsável pela única variável de estado armazenada no disco para guardar o valor
 * do timestamp do início da sessão atual.
 */
class SessionStartStore(private val dataStore: DataStore<Preferences>) : SessionStartRepository {

    /**
     * The value is a Long in milliseconds; renaming the key orphans previously stored values.
     */
    private val sessionStartKey = longPreferencesKey("session_start_ms")

    override fun current(): Flow<LiveSession?> =
        dataStore.data.map { prefs -> prefs[sessionStartKey]?.let { LiveSession(Instant.fromEpochMilliseconds(it)) } }

    override suspend fun start(at: Instant) {
        dataStore.edit { it[sessionStartKey] = at.toEpochMilliseconds() }
    }

    override suspend fun clear() {
        dataStore.edit { it.remove(sessionStartKey) }
    }
}
