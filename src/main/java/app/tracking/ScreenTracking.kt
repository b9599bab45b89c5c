package app.tracking

import analytics2.AnalyticsEvent2
import analytics2.MixpanelScreenInfo
import app.analytics.EventSink
import app.analytics3.EventSource
import app.screenanalytics.ScreenInfo

/** A destination that reports its screen views: the screen source of ScreenViewEvent under the names TermsDestination gives it. */
interface ScreenTracking : EventSource {
    fun getScreenInfo(): ScreenInfo
    fun getPage(): EventSink

    override val screenEvents: MixpanelScreenInfo
        get() = getScreenInfo().let { MixpanelScreenInfo(AnalyticsEvent2.valueOf(it.name.name), it.source) }

    override val eventSink: EventSink
        get() = getPage()
}
