// shared-gap: analytics (screen enum)
package app.events

typealias AnalyticsEventName = analytics2.AnalyticsEvent2
