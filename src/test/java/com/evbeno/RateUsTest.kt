/*
 * Drives the rate-us prompt in MainActivity under Robolectric. offerPrompt resets the shared
 * prompt state and tracks enough opens to bring the prompt up, and openPromptAndRate then taps one
 * star by its number. Each test follows one branch: a high score opens the store, a low score
 * posts feedback, empty or overlong feedback is held back, and "don't ask again" answers the
 * prompt. A RecordingServer records what the feedback sheet posts. Every UI lookup is preceded by
 * a poll of the semantics tree, because the prompt and its sheets appear asynchronously.
 */
package com.evbeno

import android.content.Intent
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.core.Bootstrap
import com.evbeno.android.R
import com.evbeno.features.main.MainActivity
import dialog.DialogStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rateus.PRateUs
import stubs.server.RecordingServer

@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * JUnit 4 builds a new instance for each test method, so each test binds port 8089 afresh;
     * closeServer must release it or the next test's server could not listen there.
     */
    private val server = RecordingServer(8089) // feedback_form_url points here

    @After
    fun closeServer() = server.close()

    private fun text(id: Int) = app.getString(id)

    /**
     * Returns as soon as at least one node matches and fails with a timeout after 10 000 ms;
     * calling it before onNode keeps onNode from failing on a node that has not been composed yet.
     */
    private fun waitFor(matcher: androidx.compose.ui.test.SemanticsMatcher) =
        compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The rate-us store outlives an App in this JVM: the prompt is set back to pending; three starts then reach
     * the score limit (all tracked before going on), and the prompt opens after the start delay.
     */
    private fun offerPrompt() {
        runBlocking {
            // Waits for every coroutine currently running in the component's scope, so the reset
            // below is not interleaved with work still in flight from App start or an earlier
            // test.
            Bootstrap.component.scope.coroutineContext.job.children.toList().joinAll()
            Bootstrap.component.stateRepository.update { it.copy(dialogStatus = DialogStatus.Pending) }
            repeat(3) { PRateUs.trackAction("app_open") }
            Bootstrap.component.scope.coroutineContext.job.children.toList().joinAll()
        }
    }

    private fun openPromptAndRate(stars: Int) {
        offerPrompt()
        // Each star's description is the same resource formatted with its number, e.g. stars = 5
        // formats rate_us_star_description with 5, which singles out the fifth star.
        val star = hasContentDescription(app.getString(R.string.rate_us_star_description, stars))
        waitFor(star)
        compose.onNode(star).performClick()
    }

    @Test
    fun fiveStarsLeadToTheReviewSheetWhoseButtonOpensTheStore() {
        openPromptAndRate(5)
        waitFor(hasText(text(R.string.rate_us_leave_review_cta)))
        compose.onNodeWithText(text(R.string.rate_us_leave_review_cta)).performClick()
        // Pops the latest activity start recorded by Robolectric's shadow application; if nothing
        // was started it is null and reading its action fails the test.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    @Test
    fun twoStarsLeadToTheFeedbackSheetWhoseMessageIsPostedToTheFeedbackServer() {
        openPromptAndRate(2)
        waitFor(hasSetTextAction())
        // onNode requires exactly one match, so this relies on the feedback sheet having a single
        // text field.
        compose.onNode(hasSetTextAction()).performTextInput("Blocks too little")
        compose.onNodeWithText(text(R.string.rate_us_feedback_send_cta)).performClick()
        waitFor(hasText(text(R.string.rate_us_feedback_sent_cta)))
        // single() fails unless exactly one request reached the server, so a double send would
        // also fail here; the field keys are the form's own names, taken as they stand.
        val fields = server.received.single().fields
        assertEquals("Blocks too little", fields["entry.651811785"])
        // The chosen rating is posted as text, here "2" for two stars.
        assertEquals("2", fields["entry.1446846904"])
        compose.onNodeWithText(text(R.string.rate_us_feedback_send_cta)).assertDoesNotExist()
    }

    @Test
    fun anEmptyOrTooLongMessageIsNotSent() {
        openPromptAndRate(1)
        waitFor(hasSetTextAction())
        val send = compose.onNodeWithText(text(R.string.rate_us_feedback_send_cta))
        // The first click comes with the field still empty and must not post anything.
        send.performClick()
        // 501 characters brings up the over-limit helper text checked next; it is matched as a
        // substring, so other text in the same node does not stop the match.
        compose.onNode(hasSetTextAction()).performTextInput("a".repeat(501))
        compose.onNodeWithText(text(R.string.rate_us_feedback_helper_text_over_limit), substring = true).assertExists()
        send.performClick()
        // Lets any send started by the second click run before checking that the sheet stayed open
        // and the server saw no request from either click.
        compose.waitForIdle()
        send.assertExists()
        assertTrue(server.received.isEmpty())
    }

    @Test
    fun dontAskAgainAnswersThePrompt() {
        offerPrompt()
        waitFor(hasText(text(R.string.rate_us_landing_disable_cta)))
        compose.onNodeWithText(text(R.string.rate_us_landing_disable_cta)).performClick()
        // Polls the stored prompt state until it reads Shown, so the assertion below runs only
        // after the answer has been saved.
        compose.waitUntil(10_000) { runBlocking { PRateUs.stateFlow.first() } == DialogStatus.Shown }
        compose.onNodeWithText(text(R.string.rate_us_landing_disable_cta)).assertDoesNotExist()
    }

    /**
     * The handler is process-wide and nothing here restores it, so it stays in place for every
     * later test in the same JVM.
     */
    companion object {
        /** AppsFlyer throws on a background thread under Robolectric; Mixpanel's handler would then exit. */
        @JvmStatic
        @BeforeClass
        fun ignoreBackgroundCrashes() = Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
    }
}
