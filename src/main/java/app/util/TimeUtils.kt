package app.util

import analytics.LocalAnalytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics3.EventSource
import app.runner.SuspendRunner
import kotlinx.coroutines.CoroutineScope

object TimeUtils {
    /** Sends the destination's screen view once it is shown; SuspendRunner is the effect that sends it. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun TrackDestination(destination: EventSource) {
        val analytics = LocalAnalytics.current
        LaunchedEffect(destination, block = SuspendRunner(analytics, destination, null) as suspend CoroutineScope.() -> Unit)
    }
}
