/*
 * Shows the YouTube player screen: on creation it logs a screen view through the injected
 * analytics wrapper, makes the system bars black and edge-to-edge, and sets YoutubePlayerContent,
 * passing itself, as the Compose content. When the user leaves the app, it switches to
 * picture-in-picture.
 */
package com.evbeno.features.youtube.ui.player

import android.app.PictureInPictureParams
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import analytics.AnalyticsWrapper
import analytics.ScreenAnalytics
import app.analytics3.ScreenViewEvent

import app.ui3.InjectedActivity


import javax.inject.Inject

import analytics2.AnalyticsEvent2
import analytics2.MixpanelScreenInfo
import app.analytics.EventSink

class YoutubePlayerActivity : InjectedActivity(1),
    ScreenAnalytics {
    
    /**
     * Read right after super.onCreate, so it has to be injected by then or lateinit access throws.
     */
    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper
    
    override val screenEvents: MixpanelScreenInfo =
        MixpanelScreenInfo(
            name = AnalyticsEvent2.YouTubePlayer,
            source = "",
        )
    override val eventSink: EventSink = EventSink.YouTubePlayer
    
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsWrapper.trackEvent(
            ScreenViewEvent(this),
        )
        // Both bars get black for light and dark themes alike, so they stay black whatever the
        // system theme.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.BLACK, Color.BLACK),
            navigationBarStyle = SystemBarStyle.auto(Color.BLACK, Color.BLACK),
        )
        setContent {
            YoutubePlayerContent(activity = this)
        }
    }
    
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // PictureInPictureParams exists from API 26; older versions use the no-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().build(),
            )
        } else {
            enterPictureInPictureMode()
        }
    }
}
