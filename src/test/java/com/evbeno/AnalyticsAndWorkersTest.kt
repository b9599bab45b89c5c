/*
 * Checks analytics, remote config, the database and the two workers against the app's real
 * dependency graph. Workers are built with the app's worker factory and run to completion on the
 * test thread. Analytics events are read back from the lists that the analytics instances record,
 * counting only events added after a snapshot of their size.
 */
package com.evbeno

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics.onboarding.AgreeWithTerms
import app.di.ApplicationComponent
import blocker.model.ConnectedState
import com.appsflyer.AppsFlyerLib
import com.evbeno.features.adblocker.data.BlockingReportWorker
import com.evbeno.features.analytics.retention.RetentionTrackerWorker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import database.BlockedHostEntry
import filter.BlockFilter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.evbeno.launcher.Launcher
import timber.log.Timber
import kotlin.time.Duration.Companion.hours

/** App's start runs under the launcher's host: its work runs at once, on the caller's thread. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Launcher.Host::class])
class AnalyticsAndWorkersTest {
    /**
     * The Hilt component built for the test application is the source of every repository, DAO and
     * provider used below.
     */
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val component = app.generatedComponent() as ApplicationComponent
    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * The loop polls every 20ms, for at most 10s, while any work is RUNNING; then the reporting
     * flag is removed, so each test starts from the default value, which is false according to the
     * config test.
     */
    @Before
    fun startWorkDoneAndReportingAsDefault() {
        // App's start runs both workers; a coroutine worker may still be running.
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until &&
            WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.RUNNING)).get().isNotEmpty()) Thread.sleep(20)
        remoteConfig.removeRemoteValue(REPORTING)
    }

    /**
     * A zero-based run attempt count is passed to the worker; get() blocks until the worker
     * returns its Result.
     */
    private inline fun <reified W : ListenableWorker> run(attempt: Int = 0): Result = runBlocking {
        // The app's worker factory is needed so that workers receive their injected dependencies,
        // not just a context and parameters.
        TestListenableWorkerBuilder<W>(app).setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setRunAttemptCount(attempt).build().startWork().get()
    }

    @Test
    fun aClickReachesMixpanelAndFirebaseWithItsProperties() {
        val lines = mutableListOf<String>()
        // Log calls can come from other threads, so every access to lines takes its lock.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(lines) { lines += message } }
        }
        Timber.plant(tree)
        val firebase = FirebaseAnalytics.getInstance(app).events
        // The list size taken before the event lets drop(before) isolate the events this test
        // causes.
        val before = firebase.size
        component.analyticsListener.get().onEvent(AgreeWithTerms.INSTANCE)

        // single() fails if the click sent no Firebase event or more than one.
        val (name, params) = firebase.drop(before).single()
        assertEquals("finish_onboarding", name)
        // The key set must match exactly; an extra or missing property fails.
        assertEquals(setOf("store", "show_ads", "doze_mode_active", "battery_saver_active"), params.keySet())
        val until = System.currentTimeMillis() + 10_000
        // The second tracker logs asynchronously, so the loop polls every 50ms, for up to 10s, for
        // its line; first() below then throws if none arrived.
        while (System.currentTimeMillis() < until && synchronized(lines) { lines.none { it.startsWith("Event: finish_onboarding") } }) Thread.sleep(50)
        val mixpanel = synchronized(lines) { lines.first { it.startsWith("Event: finish_onboarding") } }
        assertTrue(mixpanel, "Screen=Opt In Page" in mixpanel && "User Age=0" in mixpanel)
        Timber.uproot(tree)
    }

    @Test
    fun remoteConfigServesItsDefaultThenTheValueSetOnIt() = runBlocking {
        val repository = component.configSourceProvider.get()
        // The flag is off before it is set, then on after it is set, and each first() reads the
        // current value.
        assertEquals(false, repository.observeConfig().first().enabled)
        remoteConfig.setRemoteValue(REPORTING, true)
        assertEquals(true, repository.observeConfig().first().enabled)
    }

    @Test
    fun theReportWorkerSavesARowCountingTheBlockedHostsWhenEnabled() = runBlocking {
        val now = Clock.System.now().toEpochMilliseconds()
        val dao = component.blockedHostDaoProvider.get()
        // The hosts are two Ads and one Popups, all stamped within the last three seconds.
        dao.upsert(BlockedHostEntry("ads.example", now - 1000, BlockFilter.Ads))
        dao.upsert(BlockedHostEntry("pop.example", now - 2000, BlockFilter.Popups))
        dao.upsert(BlockedHostEntry("ads2.example", now - 3000, BlockFilter.Ads))
        val reports = component.databaseProvider.get().blockingReportDao()

        // With reporting off, the worker still succeeds but writes no report.
        assertEquals(Result.success(), run<BlockingReportWorker>())
        assertTrue(reports.getReports().isEmpty())

        remoteConfig.setRemoteValue(REPORTING, true)
        assertEquals(Result.success(), run<BlockingReportWorker>())
        val row = reports.getReports().single()
        // The counts read 2 ads, 0 cookies, 0 malicious and 1 popup.
        assertEquals(listOf(2L, 0L, 0L, 1L), listOf(row.adsCount, row.cookiesCount, row.maliciousSitesCount, row.popupsCount))
    }

    @Test
    fun aFailedReportIsRetriedUpToThreeAttempts() = runBlocking {
        remoteConfig.setRemoteValue(REPORTING, true)
        val db = component.databaseProvider.get().openHelper.writableDatabase
        // A raw insert bypasses the DAO to store a filter name that no BlockFilter has.
        db.execSQL("INSERT INTO blocked_hosts (host, timestampMs, usedFilter) VALUES (?, ?, ?)",
            arrayOf("bad.example", Clock.System.now().toEpochMilliseconds(), "NoSuchFilter"))
        // With that row, run attempt count 2 returns retry and count 3 returns failure.
        assertEquals(Result.retry(), run<BlockingReportWorker>(attempt = 2))
        assertEquals(Result.failure(), run<BlockingReportWorker>(attempt = 3))
    }

    @Test
    fun theRetentionWorkerSendsTheDayEventAndVpnAlive() = runBlocking {
        component.stateRepositoryProvider.get().saveStatus(ConnectedState.INSTANCE)
        val now = Clock.System.now()
        // A session from two hours ago to one hour ago, with the status saved as connected.
        component.sessionsRepositoryProvider.get().saveSession(now - 2.hours, now - 1.hours)
        val firebase = FirebaseAnalytics.getInstance(app).events
        val appsFlyer = AppsFlyerLib.getInstance().events
        // Sizes before the run, so only this test's events are compared.
        val (f, a) = firebase.size to appsFlyer.size

        assertEquals(Result.success(), run<RetentionTrackerWorker>())
        // The order matters: the day event comes first, then vpn_alive, and the second tracker
        // receives only the day event.
        assertEquals(listOf("inner_vpn_on_d1", "vpn_alive"), firebase.drop(f).map { it.first })
        assertEquals(listOf("inner_vpn_on_d1"), appsFlyer.drop(a).map { it.first })
        // Once a day: a second run the same day sends no day event.
        run<RetentionTrackerWorker>()
        // f + 2 skips the two events of the first run, leaving only what the second run sent.
        assertEquals(listOf("vpn_alive"), firebase.drop(f + 2).map { it.first })
    }

    @Test
    fun theDatabaseKeepsTheWhitelist() = runBlocking {
        val whitelist = component.whitelistRepositoryProvider.get()
        whitelist.add("ok.example")
        // The list must hold exactly the one added host.
        assertEquals(listOf("ok.example"), whitelist.getWhitelist().first().map { it.host })
    }

    private companion object {
        /**
         * The remote-config key the tests set and remove.
         */
        const val REPORTING = "dataDogReportingEnabled"
    }
}
