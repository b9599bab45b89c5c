package app.analytics3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** The store under the name the DI code builds. */
typealias AnalyticsStoreSource = AnalyticsStore

/**
 * Gets the DataStore for analytics preferences; one per file, however many stores are built.
 */
private val Context.analyticsStore: DataStore<Preferences>
        by preferencesDataStore(name = "analytics-store")

/**
 * Holds the preference keys and the DataStore used to persist when analytics
 * data was last reported.
 */
class AnalyticsStore(private val context: Context) {

    /**
     * Preference key for storing the last reported day.
     */
    val lastReportedDayKey = intPreferencesKey("lastReportedDay")

    /**
     * Preference key for storing the last reported time.
     */
    val lastReportedTimeKey = longPreferencesKey("lastReportedTime")

    /** The last reported day, 0 until one is saved. */
    @Suppress("UNCHECKED_CAST")
    val lastReportedDay: Flow<Int> = flow {
        context.analyticsStore.data.collect(StoredValueCollector(this as FlowCollector<Any>, this@AnalyticsStore, 0))
    }

    /** The last reported time in milliseconds, 0 until one is saved. */
    @Suppress("UNCHECKED_CAST")
    val lastReportedTime: Flow<Long> = flow {
        context.analyticsStore.data.collect(StoredValueCollector(this as FlowCollector<Any>, this@AnalyticsStore, 1))
    }

    suspend fun setLastReportedDay(day: Int) {
        context.analyticsStore.edit { it[lastReportedDayKey] = day }
    }

    suspend fun setLastReportedTime(timeMs: Long) {
        context.analyticsStore.edit { it[lastReportedTimeKey] = timeMs }
    }
}
