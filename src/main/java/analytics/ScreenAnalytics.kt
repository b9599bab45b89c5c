package analytics

/** A screen that reports its views, under the name some screens implement. */
typealias ScreenAnalytics = app.analytics3.EventSource
