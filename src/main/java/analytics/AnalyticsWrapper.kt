package analytics

/** The analytics listener under the name some callers inject. */
typealias AnalyticsWrapper = app.analytics3.AnalyticsListener
