/*
 * The singleton dependency graph. Most providers wrap a ProviderSwitch built from this component
 * and a numeric id: scoped ones are cached by DoubleCheck, while unscoped ones go back through the
 * switch on every get(). A few helpers are built directly here through single, and others through
 * a plain Provider or one eager instance. Many providers are also exposed under extra names, and
 * these aliases return the very same provider objects. The worker factory, the two inject methods
 * and the child component builders all read from these providers, so every consumer shares the
 * scoped instances.
 */
package app.di

import android.content.Context
import app.worker.PoperWorkerFactory
import app.worker.WorkerCreator
import com.evbeno.App
import com.evbeno.android.R
import com.evbeno.EvbeNoBaseActivity
import com.evbeno.features.whitelist.ui.WhitelistReceiver
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

/** Hands the application Context to the providers. */
class ContextModule(val context: Context)

/**
 * The singleton component. Each `xxxProvider` field is a ProviderSwitch id, kept once built; the
 * worker slots (ids 0, 8 and 19) build a new marker on each call. Some providers are also read
 * under a second name without the "Provider" suffix.
 */
@Suppress("UNCHECKED_CAST")
class ApplicationComponent(val contextModule: ContextModule) : EvbeNoBaseActivity() {
    /**
     * A getter rather than a copy, so both names reach the same ContextModule.
     */
    val applicationModule get() = contextModule
    /**
     * These hold the module objects themselves; reading them builds nothing.
     */
    val appModule = AppModule
    val dataStoreModule = DataStoreModule
    val networkModule = NetworkModule
    val serviceModule = ServiceModule

    /**
     * DoubleCheck builds through the switch on the first get() only, with locking, so concurrent
     * first calls still yield one instance. The cast is unchecked, so the id must match T or the
     * caller fails with ClassCastException on use.
     */
    private fun <T> scoped(id: Int): Provider<T> = DoubleCheck.provider(ProviderSwitch(this, id) as Provider<T>)
    /**
     * Every get() calls the switch again, so the id's object is built anew each time.
     */
    private fun <T> unscoped(id: Int): Provider<T> = ProviderSwitch(this, id) as Provider<T>
    /**
     * The factory runs on the first get() only, never at construction. Kotlin's default lazy is
     * synchronized, so later calls return the stored value.
     */
    private fun <T : Any> single(create: () -> T): Provider<T> = lazy(create).let { value -> Provider { value.value } }

    val blockingReportWorkerProvider = unscoped<WorkerCreator>(0)
    val databaseProvider = scoped<com.evbeno.features.database.PoperDatabase>(1)
    val appConfigRepositoryProvider = scoped<app.config.ConfigStore>(2)
    val blockedHostsRepositoryProvider = scoped<app.adblock.BlockedHostsStore>(3)
    val blockedHostDaoProvider = scoped<database.BlockedHostsDao>(4)
    val crashReportingTreeProvider = scoped<app.provider.AppTrackerPlaceholder>(5)
    val analyticsInitializerProvider = scoped<app.provider.AnalyticsInitializer>(6)
    val configSourceProvider = scoped<app.remoteconfig2.RemoteConfigRepository>(7)
    val restartWorkerProvider = unscoped<WorkerCreator>(8)
    val adBlockerProvider = scoped<config.ServiceController>(9)
    val stateRepositoryProvider = scoped<app.adblock.AdblockerStatusStore>(10)
    val dataStoreProvider = scoped<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>(11)
    val analyticsWrapperProvider = scoped<app.analytics3.CompositeAnalyticsListener>(12)
    val mixpanelTrackerProvider = scoped<analytics2.MixpanelAnalyticsTracker>(13)
    val userAgeRepositoryProvider = scoped<app.age.UserAgeRepository>(14)
    val appInformationRepositoryProvider = scoped<app.provider.AppInfoProvider>(15)
    val firebaseTrackerProvider = scoped<app.analytics.FirebaseEventTracker>(16)
    val deviceInformationRepositoryProvider = scoped<app.provider.DeviceInfoProvider>(17)
    internal val appsFlyerTrackerProvider = scoped<analytics.AppsFlyerAnalytics>(18)
    val retentionTrackerWorkerProvider = unscoped<WorkerCreator>(19)
    val retentionTrackerProvider = scoped<app.retention.RetentionTracker>(20)
    val analyticsStoreProvider = scoped<app.analytics3.AnalyticsStoreSource>(21)
    val liveSessionRepositoryProvider = scoped<app.adblock.SessionStartStore>(22)
    val blockEventStoreProvider = scoped<app.adblock.BlockEventStore>(23)
    val retentionSchedulerProvider = scoped<app.retention.RetentionScheduler>(24)
    val blockingReportSchedulerProvider = scoped<config.ConfigWorkScheduler>(25)
    val sessionsRepositoryProvider = scoped<app.local.LocalDataSource>(26)
    /**
     * Returns the id-26 provider, so whitelist and session readers share one LocalDataSource.
     */
    val whitelistRepositoryProvider get() = sessionsRepositoryProvider
    val surveyRepository = scoped<app.survey.data.SurveyRepositoryImpl>(27)
    val featureStateStoreProvider = scoped<app.feature.FeatureRepository>(28)
    val featureInitializerProvider = scoped<app.feature.FeatureFlags>(29)
    val noOpSourceProvider = scoped<app.noop.NoOpSource>(30)
    val feedbackClientProvider = scoped<app.feedback.FeedbackNetworkClient>(31)
    val httpClientProvider = scoped<okhttp3.OkHttpClient>(32)
    val userAgeFallbackProvider = scoped<app.age.UserAgeFallback>(33)
    val sessionPipelineHolderProvider = scoped<app.reminder.ReminderScheduler>(34)
    val feedbackApiProvider = scoped<app.rating.FeedbackRepository>(35)
    @JvmField val appRepositoryProvider = scoped<app.injected.BlockerController>(36)
    val blockedHostsManagerProvider = scoped<config.BlockedHostsManager>(37)
    val blockFilterProvider = scoped<app.adblock.FilterListLoader>(38)
    val contextProvider = scoped<config.AndroidContextProvider>(39)
    /**
     * Not cached: each get() constructs a new CountryRetriever on the application context.
     */
    val countryRetrieverProvider: Provider<country.CountryRetriever> = Provider { country.CountryRetriever(contextModule.context) }
    /**
     * Eager: one clock is created with the component, and every get() returns it.
     */
    val retentionDateCheckerProvider: Provider<app.blocking.RetentionDateChecker> = app.blocking.RetentionDateChecker().let { clock -> Provider { clock } }

    // The same providers under the names that other readers use
    @JvmField val analyticsProvider = analyticsWrapperProvider
    val analyticsListener get() = analyticsWrapperProvider
    @JvmField val serviceHelperProvider = analyticsWrapperProvider
    val adBlocker get() = adBlockerProvider
    val appConfigRepository get() = appConfigRepositoryProvider
    val appInformationRepository get() = appInformationRepositoryProvider
    val blockedHostsRepository get() = blockedHostsRepositoryProvider
    val featureStateStore get() = featureStateStoreProvider
    val liveSessionRepository get() = liveSessionRepositoryProvider
    val sessionsRepository get() = sessionsRepositoryProvider
    val stateRepository get() = stateRepositoryProvider
    val retentionDateChecker get() = retentionDateCheckerProvider
    val restartScheduler get() = sessionPipelineHolderProvider
    /**
     * Builds its own FeedbackNetworkClient, apart from the id-31 provider, from the shared HTTP
     * client (id 32) and the feedback form URL resource.
     */
    val feedbackRepository = single {
        app.feedback.FeedbackNetworkClient(Dispatchers.IO, httpClientProvider.get(), contextModule.context.getString(R.string.feedback_form_url))
    }
    /**
     * The analytics initializer also serves as the locale source.
     */
    val localeRepositoryProvider get() = analyticsInitializerProvider
    val blacklistRepositoryProvider get() = blockFilterProvider
    /**
     * Built from the scoped DataStore (id 11), which the user-id provider below also uses.
     */
    val dispatcherProvider = single { app.util.DispatcherProvider(dataStoreProvider.get()) }
    val surveyReportRepository = single {
        app.reports.SurveyReportRepository(httpClientProvider.get(), contextModule.context.getString(R.string.survey_report_url), Dispatchers.IO)
    }
    val userIdProvider = single { app.util.UserIdProvider(dataStoreProvider.get()) }
    val batteryOptimizationUseCase = single { app.battery.BatteryOptimizationUseCase(contextModule.context) }
    val componentInstance get() = this

    /**
     * Returns a new factory on each call. The keys are the worker class names to look up, and the
     * values are the unscoped providers, so each lookup builds a fresh creator. ImmutableMap.of
     * rejects duplicate keys.
     */
    override fun workerFactory(): PoperWorkerFactory = PoperWorkerFactory(
        ImmutableMap.of(
            "com.evbeno.features.adblocker.data.BlockingReportWorker", blockingReportWorkerProvider,
            "com.evbeno.features.snooze.data.RestartWorker", restartWorkerProvider,
            "com.evbeno.features.analytics.retention.RetentionTrackerWorker", retentionTrackerWorkerProvider,
        )
    )

    /**
     * Each value comes from a scoped provider, so injecting twice assigns the same instances.
     */
    override fun injectApp(app: App) {
        app.crashReportingTree = crashReportingTreeProvider.get()
        app.retentionTracker = retentionSchedulerProvider.get()
        app.blockingReportManager = blockingReportSchedulerProvider.get()
    }

    /**
     * Hands the receiver the shared LocalDataSource and the IO dispatcher for its work.
     */
    override fun injectWhitelistReceiver(receiver: WhitelistReceiver) {
        receiver.whitelistRepository = whitelistRepositoryProvider.get()
        receiver.dispatcher = Dispatchers.IO
    }

    /**
     * Each call returns a new builder that holds this component, so the child components reach
     * these same providers.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedComponentImpl.Builder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ServiceComponent.Builder(this)
}
