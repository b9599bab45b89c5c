package app.analytics2

/** The Mixpanel property interceptor under the name the DI code imports. */
typealias AnalyticsInterceptor = analytics2.AnalyticsInterceptor
