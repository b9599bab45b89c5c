package analytics2

/** Rewrites the properties of each Mixpanel event before it is sent. */
interface AnalyticsInterceptor {
    fun intercept(properties: Map<String, Any>): Map<String, Any>
}
