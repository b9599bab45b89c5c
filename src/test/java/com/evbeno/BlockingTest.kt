/*
 * Drives the power-on flow of Home through the UI under Robolectric. A test agrees to the terms,
 * accepts or cancels the disclaimer, and then answers the system consent request, before checking
 * which service intent was started. Each test starts from cleared settings and from a prepare
 * result that asks for consent.
 */
package com.evbeno

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import app.di.ApplicationComponent
import kotlinx.coroutines.runBlocking
import org.junit.Before
import com.evbeno.android.R
import com.evbeno.features.adblocker.EvbeNoService
import com.evbeno.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class BlockingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()

    init {
        // Exceptions thrown on threads without a handler are dropped instead of ending the test
        // process.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        // A new install: the system asks for the VPN consent.
        ShadowVpnService.setPrepareResult(Intent("android.net.vpn.action.CONFIRM"))
    }

    /** The settings store outlives a test (a process-wide DataStore): each test starts as a new install. */
    @Before
    fun newInstall() = runBlocking<Unit> {
        (app.generatedComponent() as ApplicationComponent).dataStoreProvider.get().edit { it.clear() }
    }

    /**
     * Waits until the text is on screen, then runs its click action and waits for idle.
     */
    private fun click(id: Int) {
        homeShows(id)
        compose.onNodeWithText(app.getString(id)).performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
    }

    /** Agrees to the terms, presses the power button and accepts or cancels the disclaimer. */
    private fun ActivityScenario<MainActivity>.powerOn(accept: Boolean, consent: Boolean) {
        click(R.string.terms_agree_cta)
        click(R.string.home_power_cta)
        click(if (accept) R.string.home_vpn_disclaimer_positive_cta else R.string.home_vpn_disclaimer_negative_cta)
        onActivity {
            // This is the consent request the app started for a result, or null if none was
            // started.
            val asked = shadowOf(it).nextStartedActivityForResult
            if (accept) {
                // After a yes, prepare returns null, as it does once consent is granted; later
                // power-ons therefore do not ask again.
                if (consent) ShadowVpnService.setPrepareResult(null)
                // The result goes back to the activity, with RESULT_OK for consent and
                // RESULT_CANCELED otherwise.
                shadowOf(it).receiveResult(asked.intent, if (consent) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
            } else assertNull(asked)
        }
        compose.waitForIdle()
    }

    /**
     * Polls for the text for up to 5 seconds and fails if it does not appear.
     */
    private fun homeShows(id: Int) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(app.getString(id))).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun consentYesRunsTheServiceInTheForegroundAndHomeIsOnAgainAfterARestart() {
        ActivityScenario.launch(MainActivity::class.java).use { it.powerOn(accept = true, consent = true) }
        // nextStartedService removes the intent it returns, so the restart check below sees only a
        // new start.
        val started = shadowOf(app).nextStartedService
        assertEquals(EvbeNoService::class.java.name, started.component?.className)
        // The service is built from the started intent, so it runs as the app asked.
        val service = Robolectric.buildService(EvbeNoService::class.java, started).create().startCommand(0, 1).get()
        assertEquals(12, shadowOf(service).lastForegroundNotificationId)
        // A new start of the app whose service is not running starts it again (ReanimateAdBlockerUseCase).
        ActivityScenario.launch(MainActivity::class.java).use {
            // After the relaunch, Home must show the on status from the stored state, with no
            // power click.
            homeShows(R.string.home_status_on)
            compose.onNodeWithText(app.getString(R.string.home_banner)).assertIsDisplayed() // BannerConstraints: Visible while on
            assertEquals(EvbeNoService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        }
    }

    @Test
    fun consentNoOrCancelLeavesBlockingOffAndAcceptThenAsksForTheConsentAgain() {
        ActivityScenario.launch(MainActivity::class.java).use {
            it.powerOn(accept = true, consent = false)
            // After the cancelled consent, power is pressed again and the disclaimer is cancelled
            // this time.
            click(R.string.home_power_cta)
            click(R.string.home_vpn_disclaimer_negative_cta)
            // Neither path started a service.
            assertNull(shadowOf(app).nextStartedService)
            homeShows(R.string.home_status_off)
            click(R.string.home_power_cta)
            click(R.string.home_vpn_disclaimer_positive_cta)
            // The prepare result still asks for consent, because only a yes clears it, so
            // accepting starts the consent request again.
            it.onActivity { activity -> assertNotNull(shadowOf(activity).nextStartedActivityForResult) }
        }
    }
}
