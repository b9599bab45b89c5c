// shared-gap: analytics
package app.tracking

import app.analytics.EventSink
import app.screenanalytics.ScreenInfo

/** A destination that reports its screen views. */
interface ScreenTracking {
    fun getScreenInfo(): ScreenInfo
    fun getPage(): EventSink
}
