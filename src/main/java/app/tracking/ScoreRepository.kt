package app.tracking

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.flow.Score
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The rate-us score, kept under [scoreKey] in [dataStore]. A missing score reads as 0. */
class ScoreRepository(
    val dataStore: DataStore<Preferences>,
    val scoreKey: Preferences.Key<Int>,
) {
    val score: Flow<Score> = dataStore.data.map { Score(it[scoreKey] ?: 0) }

    suspend fun addScore(amount: Int) {
        dataStore.edit { it[scoreKey] = (it[scoreKey] ?: 0) + amount }
    }
}
