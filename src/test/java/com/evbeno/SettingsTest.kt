/*
 * Covers the Settings entries for sharing, About and the licence list, plus the player activity
 * and licence clicks, under Robolectric. Before each test, openSettings stores an agreed terms
 * answer so MainActivity skips the terms screen, launches it and taps the settings button. The
 * tests then tap labelled entries and check the intents that Robolectric recorded instead of
 * starting them. The player tests build YoutubePlayerActivity directly or resolve a share intent
 * through the package manager, and the last test calls LicensesActions without any UI.
 */
package com.evbeno

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.view.children
import com.evbeno.features.youtube.ui.player.YoutubePlayerActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationComponent
import app.licenses.LicensesActions
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.evbeno.android.R
import com.evbeno.features.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import terms.TermsAgreementState

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<App>()

    /** A user who has agreed to the terms opens Settings from Home. */
    @Before
    fun openSettings() {
        // Exceptions thrown on other threads during start-up are dropped rather than ending the
        // run; the handler stays for the rest of the JVM.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        val component = app.generatedComponent() as ApplicationComponent
        // runBlocking makes the answer stored before MainActivity starts and reads it.
        runBlocking { component.dispatcherProvider.get().saveTermsAgreementState(TermsAgreementState.Agreed) }
        ActivityScenario.launch(MainActivity::class.java)
        // The settings button is found by its accessibility description, not by visible text.
        compose.onNodeWithContentDescription(app.getString(R.string.accessibility_settings)).performClick()
        compose.waitForIdle()
    }

    @Test
    fun shareShowsTheChooserWithTheMessage() {
        compose.onNodeWithText(app.getString(R.string.settings_share_cta)).performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT; the !! fails the test if it
        // is missing.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the message is checked: it must finish with the store's details path for
        // this package, whatever text comes before.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
    }

    @Test
    fun aboutShowsTheVersion() {
        compose.onNodeWithText(app.getString(R.string.settings_about_cta)).performClick()
        // The expected version text is fixed here, so it must be kept in step with what the About
        // screen shows; the scroll is needed because the text may lie below the visible area.
        compose.onNodeWithText("1.2.6").performScrollTo().assertExists()
    }

    @Test
    fun licensesListTheLibrariesAndARowOpensItsLicence() {
        compose.onNodeWithText(app.getString(R.string.settings_about_cta)).performClick()
        compose.onNodeWithText(app.getString(R.string.about_licenses_cta)).performScrollTo().performClick()
        // The licence list is filled asynchronously, so the test polls for up to five seconds
        // before clicking the row.
        compose.waitUntil(5000) { compose.onAllNodesWithText("AboutLibraries Library").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("AboutLibraries Library").performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // This row leads to an ACTION_VIEW of its licence URL, not to the in-app dialog that the
        // last test gets for a licence with text.
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0.txt", opened.dataString)
    }

    @Test
    fun thePlayerStartsWithAUrlLoadsItsPlayerViewAndGoesPictureInPictureOnLeave() {
        // The video link arrives in EXTRA_TEXT, as a share would deliver it.
        val intent = Intent(app, YoutubePlayerActivity::class.java).putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=6ZfuNTqbHE8")
        // setup() runs the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(YoutubePlayerActivity::class.java, intent).setup()
        compose.waitForIdle()
        val activity = controller.get()
        // Searches the whole view tree depth first through allViews, because the player view may
        // sit at any depth.
        assertTrue(activity.window.decorView.allViews().any { it is YouTubePlayerView })
        // Simulates the user leaving the activity, which reaches it through onUserLeaveHint; the
        // next line checks the mode the activity asked for.
        controller.userLeaving()
        assertTrue(activity.isInPictureInPictureMode)
    }

    @Test
    fun theShareSheetsSendOfALinkResolvesToThePlayer() {
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://youtu.be/6ZfuNTqbHE8")
        // setPackage restricts the match to this app, and MATCH_DEFAULT_ONLY requires the
        // CATEGORY_DEFAULT filter that an implicit start needs.
        val player = app.packageManager.resolveActivity(share.setPackage(app.packageName), PackageManager.MATCH_DEFAULT_ONLY)!!.activityInfo
        assertEquals(YoutubePlayerActivity::class.java.name, player.name)
        // The player must be exported, or other apps' share sheets could not start it.
        assertTrue(player.exported)
    }

    /**
     * Yields the view itself first, then the subtrees of its children in order; a view that is not
     * a ViewGroup yields only itself.
     */
    private fun View.allViews(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.allViews() } ?: emptySequence())

    @Test
    fun aLicenceWithItsTextShowsTheDialogInsteadOfTheUrl() {
        // The smallest library JSON that works here: one MIT licence whose content is set, and one
        // library that points to it.
        val json = """{"licenses":{"MIT":{"name":"MIT","url":"https://opensource.org/licenses/MIT","content":"Permission is granted","hash":"MIT"}},
            "libraries":[{"uniqueId":"a:b","name":"Lib","licenses":["MIT"]}]}"""
        val library = Libs.Builder().withJson(json).build().libraries.single()
        var shown: Library? = null
        // The third argument receives the library that the click wants shown in a dialog, and the
        // test keeps it in shown.
        LicensesActions(app, {}, { shown = it }).handleGeneralLibraryClick(library)
        assertEquals(library, shown)
        // Null means no activity was started, so the licence URL was not opened.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
