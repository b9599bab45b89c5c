package app.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import okhttp3.OkHttpClient

private val Context.settingsStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** Provides the app's preferences DataStore. */
object DataStoreModule {
    fun settingsHolder(context: Context): DataStore<Preferences> = context.settingsStore
}

/** Provides the HTTP client. */
object NetworkModule {
    fun okHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder().build()
}

/** Provides the ad blocker, which controls the VPN service. */
object ServiceModule {
    fun serviceController(
        context: Context,
        stateRepository: app.adblock.AdblockerStatusStore,
        blockedHostsRepository: app.adblock.BlockedHostsStore,
        analyticsWrapper: app.analytics3.CompositeAnalyticsListener,
    ) = config.ServiceController(context, stateRepository, blockedHostsRepository, analyticsWrapper)
}

/** Provides the survey answers' repository and the feedback API. */
object AppModule : app.feedback.FeedbackModule() {
    fun consentRepository(dataStore: DataStore<Preferences>, analyticsStore: app.analytics3.AnalyticsStoreSource) =
        app.survey.data.SurveyRepositoryImpl(dataStore, kotlinx.coroutines.Dispatchers.IO)
}
