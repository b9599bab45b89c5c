/*
 * Launches MainActivity on a fresh install and checks what application start leaves behind:
 * logging trees planted, background work scheduled, and the terms screen as the first screen.
 */
package com.evbeno

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import com.evbeno.android.R
import com.evbeno.features.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun appStartsAndShowsTheTermsScreenOfANewInstall() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // At least one Timber tree is planted by the time the activity exists.
        assertTrue(Timber.treeCount > 0)
        val enqueued = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING)).get()
        // At least two work items are ENQUEUED or RUNNING.
        assertTrue(enqueued.size >= 2)
        compose.waitForIdle()
        // The terms title is looked up through the app's own string, so the check does not depend
        // on the locale's wording.
        compose.onNodeWithText(app.getString(R.string.terms_title)).assertExists()
    }
}
