/*
 * Builds one application dependency per numeric id. get() switches on provideId, constructs the
 * object for that id and takes its inputs from the other providers held by component, so resolving
 * one id can trigger several nested provider calls. Ids 0, 8 and 19 build no service. They return
 * a ProviderSlot that carries this switch and a slot index of 0, 1 or 2, which PoperWorkerFactory
 * later reads to choose a worker. Context and Dispatchers.IO pass through
 * Preconditions.checkNotNullFromProvides, so a null from those sources fails at resolution time.
 * Any id outside 0 to 39 throws AssertionError.
 */
package app.di

import androidx.room.Room
import androidx.work.WorkManager
import app.adblock.AdblockerStatusStore
import app.adblock.BlockEventStore
import app.adblock.BlockedHostsStore
import app.adblock.FilterListLoader
import app.adblock.SessionStartStore
import app.age.UserAgeFallback
import app.age.UserAgePropertyInterceptor
import app.agemodule.UserAgeModule
import app.analytics.FirebaseEventTracker
import app.analytics2.AnalyticsInterceptor
import analytics2.MixpanelAnalyticsTracker
import app.analytics3.AnalyticsStoreSource
import app.analytics3.CompositeAnalyticsListener
import analytics.AppsFlyerAnalytics
import config.AndroidContextProvider
import config.BlockedHostsManager
import app.config.ConfigStore
import config.ConfigWorkScheduler
import app.feature.FeatureFlags
import app.feature.FeatureRepository
import app.featurestate.ConfigStateUseCase
import app.feedback.FeedbackNetworkClient
import app.injected.BlockerController
import app.local.LocalDataSource
import app.noop.NoOpSource
import app.provider.AnalyticsInitializer
import app.provider.AppInfoProvider
import app.provider.AppTrackerPlaceholder
import app.provider.DeviceInfoProvider
import app.reminder.ReminderScheduler
import app.remoteconfig2.RemoteConfigRepository
import app.retention.RetentionScheduler
import app.retention.RetentionTracker
import app.session.SessionStarter
import app.session2.SessionManager
import com.appsflyer.AppsFlyerLib
import com.google.common.collect.ImmutableSet
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.evbeno.features.database.PoperDatabase
import dagger.internal.Preconditions
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus

/** Builds the dependency that belongs to [provideId]. */
class ProviderSwitch(
    val component: ApplicationComponent,
    val provideId: Int
) : Provider<Any> {
    /**
     * Nothing in this method caches results. Each call constructs new objects, apart from what the
     * library getInstance calls return, so any reuse across calls depends on how the component
     * wraps this provider.
     */
    override fun get(): Any {
        when (provideId) {
            // Slot 0 is the handle that PoperWorkerFactory turns into a BlockingReportWorker.
            0 -> return ProviderSlot(this, 0)
            1 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                // The Room database is built under the file name poper_database. Ids 23 and 26,
                // and the DAO at id 4, reach it through databaseProvider instead of building
                // another one.
                return Room.databaseBuilder(context, PoperDatabase::class.java, "poper_database")
                    .build()
            }
            2 -> return ConfigStore()
            3 -> return BlockedHostsStore(component.blockedHostDaoProvider.get())
            // A null DAO from the database fails here instead of being passed on to whatever
            // consumes this provider.
            4 -> return Preconditions.checkNotNullFromProvides(
                component.databaseProvider.get().blockedHostDao())
            5 -> return AppTrackerPlaceholder()
            6 -> return AnalyticsInitializer()
            7 -> {
                val appConfigRepository = component.appConfigRepositoryProvider.get()
                // Pairs the Firebase Remote Config singleton with the app config repository taken
                // from its provider.
                return RemoteConfigRepository(Firebase.remoteConfig, appConfigRepository)
            }
            // Slot 1 is the handle that PoperWorkerFactory turns into a RestartWorker.
            8 -> return ProviderSlot(this, 1)
            9 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                // serviceModule assembles the controller from context plus the state,
                // blocked-hosts and analytics-wrapper providers, so all four must resolve before
                // this returns.
                return component.serviceModule.serviceController(
                    context = context,
                    stateRepository = component.stateRepositoryProvider.get(),
                    blockedHostsRepository = component.blockedHostsRepositoryProvider.get(),
                    analyticsWrapper = component.analyticsWrapperProvider.get())
            }
            // The status store reads through the shared data store and runs its I/O on
            // Dispatchers.IO.
            10 -> return component.dataStoreProvider.get().let {
                AdblockerStatusStore(it, Preconditions.checkNotNullFromProvides(Dispatchers.IO))
            }
            11 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                return component.dataStoreModule.settingsHolder(context)
            }
            // ImmutableSet keeps insertion order and drops duplicates. If two of these providers
            // returned the same object, the listener would hold it once.
            12 -> return CompositeAnalyticsListener(
                ImmutableSet.of(
                    component.mixpanelTrackerProvider.get(),
                    component.firebaseTrackerProvider.get(),
                    component.appsFlyerTrackerProvider.get()
                )
            )
            13 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                val appConfigRepository = component.appConfigRepositoryProvider.get()
                val userAgeRepo = component.userAgeRepositoryProvider.get()
                // This is the only interceptor handed to the Mixpanel tracker below. It is built
                // from the user age repository and the retention date checker.
                val userAgeInterceptor = UserAgePropertyInterceptor(
                    userAgeRepo,
                    component.retentionDateCheckerProvider.get(),
                )
                val appInformationRepository = component.appInformationRepositoryProvider.get()
                val dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.IO)
                // The Mixpanel token is read from the app config once, when this id resolves, so a
                // token that changes later does not reach this instance.
                val mixpanel = MixpanelAPI.getInstance(context, appConfigRepository.getAppConfig().mixpanelToken, false)
                // The scope pairs Dispatchers.IO with a SupervisorJob, so one failing child
                // coroutine does not cancel the tracker's other coroutines.
                return MixpanelAnalyticsTracker(
                    mixpanel,
                    AppsFlyerLib.getInstance(),
                    context,
                    CoroutineScope(dispatcher) + SupervisorJob(),
                    arrayOf<AnalyticsInterceptor>(userAgeInterceptor),
                    appInformationRepository
                )
            }
            14 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                // UserAgeModule creates the user age store from the checked context.
                return UserAgeModule.userAgeStore(context)
            }
            15 -> return AppInfoProvider()
            16 -> return FirebaseEventTracker(
                Preconditions.checkNotNullFromProvides(component.contextModule.context),
                component.deviceInformationRepositoryProvider.get(),
                component.appInformationRepositoryProvider.get()
            )
            17 -> return DeviceInfoProvider(
                Preconditions.checkNotNullFromProvides(component.contextModule.context))
            18 -> return AppsFlyerAnalytics(
                Preconditions.checkNotNullFromProvides(component.contextModule.context),
                component.appInformationRepositoryProvider.get())
            // Slot 2 reaches the else branch of PoperWorkerFactory and becomes a
            // RetentionTrackerWorker.
            19 -> return ProviderSlot(this, 2)
            // The tracker combines the analytics store, retention date checker, analytics wrapper
            // and adblocker providers, and each is resolved when this id is requested.
            20 -> return RetentionTracker(
                component.analyticsStoreProvider.get(),
                component.retentionDateCheckerProvider.get(),
                component.analyticsWrapperProvider.get(),
                component.adBlockerProvider.get()
            )
            21 -> return AnalyticsStoreSource(
                Preconditions.checkNotNullFromProvides(component.contextModule.context))
            // The session start store reads and writes through the same data store provider as ids
            // 10, 28 and 30.
            22 -> return component.dataStoreProvider.get().let { SessionStartStore(it) }
            23 -> return BlockEventStore(component.databaseProvider.get().blockedHostDao())
            24 -> return Preconditions.checkNotNullFromProvides(component.contextModule.context).let {
                // WorkManager.getInstance returns the process-wide WorkManager, so this scheduler
                // and the ones at ids 25 and 34 enqueue into the same instance.
                RetentionScheduler(WorkManager.getInstance(it))
            }
            25 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                val appConfigRepository = component.appConfigRepositoryProvider.get()
                // The scheduler receives the app config repository so it can use config values
                // when it schedules work.
                return ConfigWorkScheduler(WorkManager.getInstance(context), appConfigRepository)
            }
            26 -> return LocalDataSource(component.databaseProvider.get())
            // appModule builds the consent repository from the data store and the analytics store.
            27 -> return component.appModule.let {
                it.consentRepository(component.dataStoreProvider.get(), component.analyticsStoreProvider.get())
            }
            // The feature repository combines the data store with the feature initializer
            // provider.
            28 -> return FeatureRepository(
                component.dataStoreProvider.get(),
                component.featureInitializerProvider.get())
            29 -> return FeatureFlags()
            30 -> return NoOpSource(component.dataStoreProvider.get())
            // The feedback client runs its calls on Dispatchers.IO and uses the HTTP client from
            // httpClientProvider.
            31 -> return FeedbackNetworkClient(
                Preconditions.checkNotNullFromProvides(Dispatchers.IO),
                component.httpClientProvider.get())
            32 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                // networkModule builds the OkHttp client from the checked context.
                return component.networkModule.okHttpClient(context)
            }
            33 -> return UserAgeFallback()
            34 -> return Preconditions.checkNotNullFromProvides(component.contextModule.context).let {
                ReminderScheduler(WorkManager.getInstance(it))
            }
            35 -> return component.appModule.let {
                // The feedback API shares httpClientProvider with id 31 and also runs on
                // Dispatchers.IO.
                it.feedbackApi(
                    component.httpClientProvider.get(),
                    Preconditions.checkNotNullFromProvides(Dispatchers.IO))
            }
            // Each resolution creates a new SessionManager and SessionStarter for the controller.
            // Both draw on the live session, state and retention date checker providers.
            36 -> return BlockerController(
                Preconditions.checkNotNullFromProvides(Dispatchers.IO),
                component.blockFilterProvider.get(),
                component.whitelistRepositoryProvider.get(),
                SessionManager(
                    component.sessionPipelineHolderProvider.get(),
                    component.stateRepositoryProvider.get(),
                    component.adBlockerProvider.get(),
                    component.retentionDateCheckerProvider.get(),
                    component.liveSessionRepositoryProvider.get(),
                    component.sessionsRepositoryProvider.get(),
                    component.analyticsWrapperProvider.get(),
                    component.blockedHostsRepositoryProvider.get(),
                    component.featureStateStoreProvider.get()
                ),
                SessionStarter(
                    component.liveSessionRepositoryProvider.get(),
                    component.stateRepositoryProvider.get(),
                    component.retentionDateCheckerProvider.get()
                )
            )
            37 -> {
                val dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.IO)
                // The ConfigStateUseCase is created here around the feature state store instead of
                // being requested from a provider.
                val configStateUseCase = ConfigStateUseCase(component.featureStateStoreProvider.get())
                val blockedHostsRepository = component.blockedHostsRepositoryProvider.get()
                val blacklistRepository = component.blacklistRepositoryProvider.get()
                val timeRetriever = component.retentionDateCheckerProvider.get()
                // The arguments are passed in the order the manager's constructor expects: time
                // retriever first, dispatcher last.
                return BlockedHostsManager(
                    timeRetriever,
                    blacklistRepository,
                    blockedHostsRepository,
                    configStateUseCase,
                    dispatcher
                )
            }
            38 -> {
                val context = Preconditions.checkNotNullFromProvides(component.contextModule.context)
                val countryRetriever = component.countryRetrieverProvider.get()
                return FilterListLoader(
                    context,
                    CoroutineScope(Dispatchers.IO),
                    countryRetriever
                )
            }
            // Wraps the checked application context for consumers that take a context provider.
            39 -> return AndroidContextProvider(
                Preconditions.checkNotNullFromProvides(component.contextModule.context))
            else -> throw AssertionError(provideId)
        }
    }
}
