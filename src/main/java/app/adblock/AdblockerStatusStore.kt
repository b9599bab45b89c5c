/*
 * Stores the blocker's connection state in DataStore preferences and rebuilds it as a flow.
 * saveStatus writes both flags on every call from type checks, so at most one of them is true.
 * observeStatus reads them back, with the connected flag taking precedence over the snoozed one.
 */
package app.adblock

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import blocker.model.ConnectedState
import blocker.model.ConnectionState
import blocker.model.DisconnectedState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import state.SnoozedState
import kotlin.time.Duration.Companion.milliseconds
import repository.StateRepository

/**
 * Adaptador de persistência para o status (habilitado/desabilitado) do Adblock.
 *
 * Armazena um booleano ([ADBLOCKER_STATUS_KEY]) e um long com o momento de mudança ([STATUS_START_TIME_KEY]).
 */
class AdblockerStatusStore(
        private val dataStore: DataStore<Preferences>,
        private val dispatcher: CoroutineDispatcher
) : StateRepository {

    /**
     * distinctUntilChanged drops an emission equal to the previous one, such as when only another
     * preference in the same store changes.
     */
    override fun observeStatus(): Flow<ConnectionState> = dataStore.data.map {
        // caso o status não esteja configurado, o bloqueio está desligado.
        val since = it[STATUS_START_TIME_KEY]
        val snoozedFor = it[SNOOZE_DURATION_KEY]
        when {
            // A missing key counts as false. Connected wins even if the snooze flag is also set.
            it[ADBLOCKER_STATUS_KEY] ?: false -> ConnectedState.INSTANCE
            // Snoozed requires the flag plus both longs; without either long the state falls back
            // to disconnected.
            it[SNOOZE_STATUS_KEY] == true && since != null && snoozedFor != null ->
                SnoozedState(snoozedFor.milliseconds, since)
            else -> DisconnectedState.INSTANCE
        }
    }.distinctUntilChanged()

    override suspend fun saveStatus(status: ConnectionState) {
        withContext(dispatcher) {
            // edit applies all writes as one atomic transaction, so observers never see the flags
            // half updated.
            dataStore.edit {
                it[ADBLOCKER_STATUS_KEY] = status is ConnectedState
                it[SNOOZE_STATUS_KEY] = status is SnoozedState
                val since = (status as? SnoozedState)?.startMs
                // For example, a 5-minute snooze stores 300000 here.
                if (status is SnoozedState) it[SNOOZE_DURATION_KEY] = status.duration.inWholeMilliseconds
                if(since != null){
                    it[STATUS_START_TIME_KEY] = since
                } else {
                    // Connected and disconnected states drop the start time, so a later snooze
                    // must supply its own.
                    it.remove(STATUS_START_TIME_KEY)
                }
            }
        }
    }

    companion object {
        /**
         * These strings name the stored entries, so renaming one loses the values already saved
         * under it.
         */
        internal val ADBLOCKER_STATUS_KEY = booleanPreferencesKey("adblocker_status")
        internal val SNOOZE_STATUS_KEY = booleanPreferencesKey("snooze_status")
        internal val STATUS_START_TIME_KEY = longPreferencesKey("status_start_time")
        internal val SNOOZE_DURATION_KEY = longPreferencesKey("snooze_duration_ms")
    }
}
