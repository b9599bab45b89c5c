/*
 * Holds store link prefixes, report and remote-config fetch intervals, and an analytics token;
 * only the intervals lack defaults.
 */
package app.info

import kotlin.time.Duration

data class AppConfig(
    val storeUri: String = "market://details?id=",
    val storeUrl: String = "https://play.google.com/store/apps/details?id=",
    val blockingReportInterval: Duration,
    val firebaseConfigFetchInterval: Duration,
    val mixpanelToken: String = "YOUR_MIXPANEL_TOKEN"
)
