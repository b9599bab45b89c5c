package app.analytics3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

/**
 * Holds the preference keys and the DataStore used to persist when analytics
 * data was last reported.
 */
internal class AnalyticsStore(private val context: Context) {

    /**
     * Preference key for storing the last reported day.
     */
    val lastReportedDayKey = intPreferencesKey("lastReportedDay")

    /**
     * Preference key for storing the last reported time.
     */
    val lastReportedTimeKey = longPreferencesKey("lastReportedTime")

    /**
     * Gets the DataStore for analytics preferences.
     */
    val Context.analyticsStore: DataStore<Preferences>
            by preferencesDataStore(name = "analytics-store")
}
