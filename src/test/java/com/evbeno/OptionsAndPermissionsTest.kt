/*
 * Opens Home with the terms already agreed and works through the options and settings screens
 * under Robolectric. Settings and filter lists load on background threads, so the checks that
 * depend on them poll with until. System interactions, such as starting YouTube and the permission
 * request, are checked or answered through Robolectric shadows.
 */
package com.evbeno

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationComponent
import com.evbeno.android.R
import com.evbeno.features.adblocker.EvbeNoService
import com.evbeno.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import terms.TermsAgreementState

@RunWith(RobolectricTestRunner::class)
class OptionsAndPermissionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /** Starts MainActivity on Home, the terms agreed. */
    private fun openHome(): ActivityController<MainActivity> {
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        val component = app.generatedComponent() as ApplicationComponent
        // Storing the agreed state before the activity starts makes it open on Home, not on the
        // terms.
        runBlocking { component.dispatcherProvider.get().saveTermsAgreementState(TermsAgreementState.Agreed) }
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Waits for work on the main thread and on the IO threads (the stored settings, the filter lists). */
    private fun until(condition: () -> Boolean) {
        // Up to 50 rounds of idle plus a 100ms sleep, about 5 seconds in all.
        repeat(50) {
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(100)
        }
        // The final check turns a timeout into a test failure.
        assertTrue(condition())
    }

    @Test
    fun blockAdsOnYouTubeShowsTheTwoStepsAndItsButtonOpensYouTube() {
        openHome()
        compose.onNodeWithText(app.getString(R.string.options_advanced_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.youtube_tutorial_title)).performClick()
        // Both steps of the tutorial must be displayed, not just composed.
        compose.onNodeWithText(app.getString(R.string.youtube_tutorial_step_open)).assertIsDisplayed()
        compose.onNodeWithText(app.getString(R.string.youtube_tutorial_step_share)).assertIsDisplayed()
        compose.onNodeWithText(app.getString(R.string.youtube_tutorial_open_cta)).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The button must start a view intent for exactly this URL.
        assertEquals("https://www.youtube.com", opened.dataString)
    }

    @Test
    fun switchingCookiesOffStaysOffAfterARestartAndUnblocksCookieHosts() {
        val activity = openHome()
        // The service is created but never started; it is used only to query its host checks.
        val service = Robolectric.buildService(EvbeNoService::class.java).create().get()
        until { service.isHostAllowed("cookiebanner.example") } // true: blocked
        compose.onNodeWithText(app.getString(R.string.options_advanced_title)).performClick()
        compose.onNodeWithText(app.getString(R.string.option_cookies_title)).assertIsOn().performClick()
        // Switching cookies off must flip the cookie host's result.
        until { !service.isHostAllowed("cookiebanner.example") }
        // Ads stay as before, so only the cookie list changed.
        assertTrue(service.isHostAllowed("ads.example"))

        // The activity is destroyed and a new one is built, so the switch state must come from
        // storage.
        activity.pause().stop().destroy() // the app restarts: a new MainActivity
        openHome()
        compose.onNodeWithText(app.getString(R.string.options_advanced_title)).performClick()
        // Cookies stay off while popups keep their default of on.
        compose.onNodeWithText(app.getString(R.string.option_cookies_title)).assertIsOff()
        compose.onNodeWithText(app.getString(R.string.option_popups_title)).assertIsOn()
    }

    @Test
    fun completeSetupAsksForNotificationsAndShowsThemGranted() {
        val activity = openHome()
        compose.onNodeWithContentDescription(app.getString(R.string.accessibility_settings)).performClick()
        compose.onNodeWithText(app.getString(R.string.settings_banner)).performClick()
        val row = compose.onNodeWithText(app.getString(R.string.permissions_notifications))
        row.assertIsOff().performClick()

        // Pressing the row starts the permission request for a result.
        val request = shadowOf(activity.get()).nextStartedActivityForResult
        val names = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        // The permission is granted in the shadow first, so a later check of it also reports
        // granted.
        shadowOf(app).grantPermissions(*names)
        // The answer carries the requested names and one grant result for each, in the same order.
        val answer = Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(activity.get()).receiveResult(request.intent, Activity.RESULT_OK, answer)
        // The row must turn on from the delivered result.
        row.assertIsOn()
    }

    private companion object {
        /**
         * The extras under which the request's answer returns the names and the grant results.
         */
        const val PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"
        const val PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS"
    }
}
