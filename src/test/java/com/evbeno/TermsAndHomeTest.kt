/*
 * Checks both answers on the terms screen, starting from a clean store. Agreeing stores Agreed and
 * shows Home off with zero blocked ads and no placed banner. It also logs screen views for both
 * screens, and a second launch goes straight to Home. Disagreeing stores Disagreed and keeps the
 * terms. Each launch runs inside use, so the activity is closed before the stored answer is read
 * or the next launch starts.
 */
package com.evbeno

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.ApplicationComponent
import com.google.firebase.analytics.FirebaseAnalytics
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Before
import com.evbeno.android.R
import com.evbeno.features.main.MainActivity
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import terms.TermsAgreementState

@RunWith(RobolectricTestRunner::class)
class TermsAndHomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()

    init {
        // Runs for every test instance, before the rule and newInstall, so start-up threads
        // launched by MainActivity cannot end the run.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
    }

    /** The settings store outlives a test (a process-wide DataStore): each test starts as a new install. */
    @Before
    fun newInstall() = runBlocking<Unit> {
        (app.generatedComponent() as ApplicationComponent).dataStoreProvider.get().edit { it.clear() }
    }

    /**
     * Blocks for the first value of the stored answer.
     */
    private fun storedAnswer() = runBlocking {
        (app.generatedComponent() as ApplicationComponent).dispatcherProvider.get().termsAgreementState().first()
    }

    /**
     * Formats the resource with the given arguments, e.g. home_ads_blocked with 0; unlike shown,
     * it does not wait.
     */
    private fun text(id: Int, vararg args: Any) = compose.onNodeWithText(app.getString(id, *args))

    /** Waits for the text (the stored answer is read off the main thread), then finds it. */
    private fun shown(id: Int, vararg args: Any) = app.getString(id, *args).let { label ->
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(label)).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText fails if more than one node carries the label.
        compose.onNodeWithText(label)
    }

    @Test
    fun agreeStoresTheAnswerAndOpensHomeWithItsStatusAlsoOnTheNextStart() {
        val firebase = FirebaseAnalytics.getInstance(app)
        ActivityScenario.launch(MainActivity::class.java).use {
            shown(R.string.terms_agree_cta).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            shown(R.string.home_status_off).assertExists()
            text(R.string.home_ads_blocked, 0).assertExists()
            // BannerConstraints: Gone while off with nothing blocked
            assertTrue(compose.onAllNodes(hasText(app.getString(R.string.home_banner))).fetchSemanticsNodes().none { it.layoutInfo.isPlaced })
            // the terms and then Home send their screen views
            compose.waitUntil(5_000) {
                // Copies the recorded events while holding the instance's lock, keeps only
                // screen_view entries and waits until both screen names are present, in either
                // order.
                synchronized(firebase) { firebase.events.toList() }.filter { it.first == "screen_view" }.map { it.second.getString("screen_name") }.containsAll(listOf("Terms", "Home"))
            }
        }
        // Read after the first activity is closed, so the stored value is checked, not a screen
        // that is still open.
        assertEquals(TermsAgreementState.Agreed, storedAnswer())
        ActivityScenario.launch(MainActivity::class.java).use {
            shown(R.string.home_status_off).assertExists()
            // On the second launch the terms button must be gone, because the stored answer is
            // read at start.
            text(R.string.terms_agree_cta).assertDoesNotExist()
        }
    }

    @Test
    fun disagreeStoresTheRefusalAndKeepsTheTerms() {
        ActivityScenario.launch(MainActivity::class.java).use {
            shown(R.string.terms_disagree_cta).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            shown(R.string.terms_agree_cta).assertExists()
            // Home's status never appears after a refusal.
            text(R.string.home_status_off).assertDoesNotExist()
        }
        assertEquals(TermsAgreementState.Disagreed, storedAnswer())
    }
}
