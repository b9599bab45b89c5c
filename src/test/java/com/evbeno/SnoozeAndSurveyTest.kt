/*
 * Exercises Home's power button while blocking is on. Snoozing stops the VPN service, leaves one
 * enqueued restart work item and is undone by running RestartWorker; turning off stops the service
 * with no restart. The turn-off survey posts its reason to a RecordingServer, and the survey
 * invitation can be dismissed for good. openHomeWithBlockingOn starts blocking through the use
 * cases and hosts the service start itself, because Robolectric records service starts without
 * running them. click and waitForText idle the main looper on every poll, so posted and delayed
 * work moves forward while Compose is queried.
 */
package com.evbeno

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.analytics3.AnalyticsListener
import app.continuation.AgreeUseCase
import app.di.ApplicationComponent
import app.survey.data.SurveyRepositoryImpl
import blocker.model.DisconnectedState
import com.evbeno.android.R
import com.evbeno.features.adblocker.EvbeNoService
import com.evbeno.features.main.MainActivity
import com.evbeno.features.snooze.data.RestartWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import state.SnoozedState
import stubs.server.RecordingServer
import suspend.continuation.StartAdBlockingUseCase
import survey.SurveyRepositoryHolder
import androidx.work.ListenableWorker.Result as WorkResult
import java.time.Duration
import java.util.Locale

/** Snooze, turn off, the VPN-off survey and the survey invitation, from Home with blocking on. */
@RunWith(RobolectricTestRunner::class)
class SnoozeAndSurveyTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use fetches the current application context rather than one captured when
     * the test object was built.
     */
    private val app: App get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as ApplicationComponent
    /**
     * Blocks for the first emission of the status flow on every read, so each check sees the state
     * at that moment.
     */
    private val status get() = runBlocking { component.stateRepositoryProvider.get().observeStatus().first() }

    /**
     * Stays null when a test never opens Home; close() then has nothing to close.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    @Before
    fun setUp() {
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        ShadowVpnService.setPrepareResult(null) // the VPN consent was given
        // The settings store and WorkManager are process-wide: each test starts from a new install.
        runBlocking { component.dataStoreProvider.get().edit { it.clear() } }
        // Only work tagged "evbeno.restart" is cancelled, which is the tag the snooze tests look
        // up.
        WorkManager.getInstance(app).cancelAllWorkByTag("evbeno.restart")
    }

    /** Agrees to the terms, marks the survey invitation shown (unless asked not to), starts blocking as Home's power button does, runs the service and opens Home. */
    private fun openHomeWithBlockingOn(invitationShown: Boolean = true) {
        runBlocking {
            AgreeUseCase(component.dispatcherProvider.get(), component.analyticsListener.get() as AnalyticsListener)()
            // With invitationShown = false the invitation is left unmarked, so the last test can
            // watch it open.
            if (invitationShown) SurveyRepositoryHolder(component.surveyRepository.get())()
            StartAdBlockingUseCase(component.adBlocker.get())()
        }
        // The service has to be running before Home opens, so that Home's first status is on.
        hostStartedService()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(app.getString(R.string.home_status_on))
    }

    private fun hostStartedService() {
        // Pops the last service start recorded by Robolectric and checks that it names
        // EvbeNoService before hosting it.
        val intent = shadowOf(app).nextStartedService
        assertEquals(EvbeNoService::class.java.name, intent.component?.className)
        // Each call builds and creates a new service instance, then delivers one start command
        // with flags 0 and start id 1.
        Robolectric.buildService(EvbeNoService::class.java, intent).create().startCommand(0, 1)
    }

    private fun click(text: String) {
        // Text or content description, so labels on icon-only buttons are found too.
        val node = hasText(text) or hasContentDescription(text)
        // Idling the main looper on each poll runs posted work that would otherwise stay queued
        // while the test waits.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(node).fetchSemanticsNodes().isNotEmpty() }
        // Invokes the node's click action directly instead of injecting a touch.
        compose.onNode(node).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        // Each poll moves the looper's clock 100 ms forward, so delayed messages fire during the
        // wait; up to 10 000 ms of polling is allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Returns work in every state; the tests filter by state themselves, and get() blocks on the
     * returned future.
     */
    private fun restartWork() = WorkManager.getInstance(app).getWorkInfosByTag("evbeno.restart").get()

    @Test
    fun snoozeStopsBlockingCountsDownAndTheRestartWorkerTurnsItBackOn() {
        openHomeWithBlockingOn()
        click(app.getString(R.string.home_power_cta))
        click(app.getString(R.string.snooze_option_15_minutes))
        // Matched as a substring, so whatever follows "Paused for" in the line may vary.
        waitForText("Paused for", substring = true)
        assertEquals(EvbeNoService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertTrue(status is SnoozedState)
        // single fails unless exactly one restart work item is enqueued.
        restartWork().single { it.state == WorkInfo.State.ENQUEUED }

        // Built with App's own worker factory, so RestartWorker gets the same dependencies it gets
        // when WorkManager runs it.
        val worker = TestListenableWorkerBuilder<RestartWorker>(app)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build()
        // doWork runs at once and ignores the work's delay.
        assertEquals(WorkResult.success(), runBlocking { worker.doWork() })
        // The worker's service start has to be hosted here, just as in openHomeWithBlockingOn.
        hostStartedService()
        waitForText(app.getString(R.string.home_status_on))
    }

    @Test
    fun turnOffStopsBlockingWithNoRestart() {
        openHomeWithBlockingOn()
        click(app.getString(R.string.home_power_cta))
        click(app.getString(R.string.snooze_option_turn_off))
        waitForText(app.getString(R.string.home_status_off))
        assertEquals(EvbeNoService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertTrue(status is DisconnectedState)
        // Cancelled or finished entries may remain; only an enqueued one would mean a restart is
        // pending.
        assertTrue(restartWork().none { it.state == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun aVpnOffReasonIsReportedToTheSurveyServer() {
        // use closes the server even when an assertion fails, freeing port 8089 for the other
        // tests.
        RecordingServer(8089).use { server ->
            openHomeWithBlockingOn()
            click(app.getString(R.string.home_power_cta))
            click(app.getString(R.string.snooze_option_turn_off))
            waitForText(app.getString(R.string.vpn_off_survey_title))
            // No SIM, and a locale without a country part: the report still goes, with no country.
            val locale = Locale.getDefault()
            Locale.setDefault(Locale.ENGLISH)
            try {
                click(app.getString(R.string.user_survey_option_battery))
                compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); server.received.isNotEmpty() }
            } finally {
                // The default locale is process-wide, so it is restored even when the click or the
                // wait throws.
                Locale.setDefault(locale)
            }
            // single() fails unless exactly one report arrived.
            assertEquals("/survey-report", server.received.single().path)
            assertEquals("Battery", server.received.single().fields["reason"])
            assertEquals("", server.received.single().fields["country"])
        }
    }

    @Test
    fun theSurveyInvitationOpensOnceBlockingIsOnAndNeverShowAgainDismissesIt() {
        openHomeWithBlockingOn(invitationShown = false)
        waitForText(app.getString(R.string.survey_start_button))
        click(app.getString(R.string.survey_never_show_again_cta))
        val repository: SurveyRepositoryImpl = component.surveyRepository.get()
        compose.waitUntil(10_000) { runBlocking { repository.observeSurveyDismissed().first() } }
        // After dismissal the requested flag also reads true.
        assertTrue(runBlocking { repository.observeSurveyRequested().first() })
    }
}
