package app.analytics3

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that extracts a stored value from Preferences and emits it downstream.
 *
 * With [kind] 0 the last reported day is emitted (0 when missing); with any other
 * value the last reported time is emitted (0L when missing).
 */
internal class StoredValueCollector(
    private val downstream: FlowCollector<Any>,
    private val store: AnalyticsStore,
    private val kind: Int,
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Any kind other than 0, including negative values, reads the time key.
        when (kind) {
            // Missing values become Int 0 here but Long 0L below, so downstream receives
            // differently typed values.
            0 -> downstream.emit(
                value[store.lastReportedDayKey] ?: 0
            )
            else -> downstream.emit(
                value[store.lastReportedTimeKey] ?: 0L
            )
        }
    }
}
