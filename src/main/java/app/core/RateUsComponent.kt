package app.core

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.flow.Logger
import app.flow.NoOpLogger
import app.flow.WinbackCoordinator
import app.time.TimeProvider
import app.tracking.ScoreRepository
import dialog.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The rate-us component. Its fields keep the names that TrackingCoroutine reads: resourceIds is the
 * config, ratingIds the scope that tracking runs in, tintIds the score repository, checkIds the
 * dialog state repository, spinnerIds the logger and buttonIds the clock. The score and the dialog
 * state share one DataStore.
 */
class RateUsComponent(dataStore: DataStore<Preferences>, configProvider: ConfigProvider) {
    val resourceIds: ConfigProvider = configProvider
    val ratingIds: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val tintIds = ScoreRepository(dataStore, intPreferencesKey("score"))
    val checkIds = WinbackCoordinator().also { coordinator ->
        coordinator.first = dataStore
        coordinator.second = intPreferencesKey("status")
        coordinator.third = longPreferencesKey("timestamp")
        coordinator.fourth = intPreferencesKey("last_answer")
        coordinator.fifth = intPreferencesKey("past_attempts")
    }
    val spinnerIds: Logger = NoOpLogger
    val buttonIds = TimeProvider { System.currentTimeMillis() }
}
