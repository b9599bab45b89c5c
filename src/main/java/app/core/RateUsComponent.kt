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
 * The rate-us component: the config, the scope that tracking runs in, the score repository, the
 * dialog state repository, the logger and the clock. The score and the dialog state share one
 * DataStore.
 */
class RateUsComponent(dataStore: DataStore<Preferences>, val configProvider: ConfigProvider) {
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val scoreRepository = ScoreRepository(dataStore, intPreferencesKey("score"))
    val stateRepository = WinbackCoordinator().also { coordinator ->
        coordinator.first = dataStore
        coordinator.second = intPreferencesKey("status")
        coordinator.third = longPreferencesKey("timestamp")
        coordinator.fourth = intPreferencesKey("last_answer")
        coordinator.fifth = intPreferencesKey("past_attempts")
    }
    val logger: Logger = NoOpLogger
    val timeProvider = TimeProvider { System.currentTimeMillis() }
}
