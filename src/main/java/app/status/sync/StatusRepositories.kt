package app.status.sync

import analytics.event.AppOpenedUserProperty
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import app.analytics3.AnalyticsListener
import app.blocking.RetentionDateChecker
import app.feature.FeatureStateStore
import app.repository.StateRepository
import app.util.DispatcherProvider
import kotlinx.datetime.toKotlinLocalDate
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

/**
 * The app's start-up use case: on the first start it stores the day the app was first opened,
 * and on every start it hands that day to analytics as the "App First Seen" user property.
 */
class StatusRepositories(
    private val dispatcherProvider: DispatcherProvider,
    private val timeRetriever: RetentionDateChecker,
    private val analyticsWrapper: AnalyticsListener,
    internal val featureStateStore: FeatureStateStore,
    internal val stateRepository: StateRepository,
) {
    suspend fun refresh() {
        val dataStore = dispatcherProvider.dataStore
        val firstOpened = dataStore.data.first()[FIRST_OPENED_KEY]?.let { LocalDate.ofEpochDay(it) }
            ?: timeRetriever.now().toLocalDateTime(TimeZone.currentSystemDefault()).date.toJavaLocalDate().also { today ->
                withContext(dispatcherProvider.io) { dataStore.edit { it[FIRST_OPENED_KEY] = today.toEpochDay() } }
            }
        analyticsWrapper.onAttributeChanged(AppOpenedUserProperty(firstOpened.toKotlinLocalDate()))
    }

    companion object {
        val FIRST_OPENED_KEY = longPreferencesKey("first_time_app_opened")
    }
}
