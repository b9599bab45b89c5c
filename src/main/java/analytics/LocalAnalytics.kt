package analytics

import androidx.compose.runtime.staticCompositionLocalOf
import app.analytics3.AnalyticsListener

/** The analytics listener that MainActivity hands to every screen (adblock/HomeComposables.kt). */
val LocalAnalytics = staticCompositionLocalOf<AnalyticsListener> { error("No EventTracker provided") }
