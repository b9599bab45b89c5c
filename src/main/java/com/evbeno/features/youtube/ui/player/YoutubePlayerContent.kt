package com.evbeno.features.youtube.ui.player

import android.content.Intent
import androidx.compose.runtime.Composable
import app.ui.compose.UiHelper
import widgets.PlayerView

/** The player screen: plays the link that the activity was started with (EXTRA_TEXT), in the app's theme. */
@Composable
fun YoutubePlayerContent(activity: YoutubePlayerActivity) {
    UiHelper.ScreenAdaptiveTheme(isCompactScreen = false) {
        PlayerView(activity.intent.getStringExtra(Intent.EXTRA_TEXT) ?: "")
    }
}
