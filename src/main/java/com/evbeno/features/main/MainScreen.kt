package com.evbeno.features.main

import adblock.analyticsContent
import androidx.compose.runtime.Composable
import app.ui.compose.UiHelper

/** What MainActivity shows: the app theme around the analytics-aware main content. */
@Composable
fun MainScreen(activity: MainActivity) {
    UiHelper.ScreenAdaptiveTheme {
        activity.analyticsContent()()
    }
}
