package app.events

/** The screen enum under the name the feature toggle event imports. */
typealias AnalyticsEventName = analytics2.AnalyticsEvent2
