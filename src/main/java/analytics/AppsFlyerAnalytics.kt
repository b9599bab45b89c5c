/*
 * Forwards analytics events to the AppsFlyer SDK. The constructor sets up the shared SDK instance
 * once, and onEvent then logs each matching event through that same instance. Debug logging
 * follows the app environment reported by the app info.
 */
package analytics

import android.content.Context
import app.info.AppEnvironment
import com.appsflyer.AppsFlyerLib
import app.provider.AppInfoProvider
import app.config.AppInformationRepository
import timber.log.Timber
import app.analytics3.AnalyticsListener
import app.analytics3.EventDescriptor

internal class AppsFlyerAnalytics(
    private val context: Context,
    appInformationRepository: AppInformationRepository
) : AnalyticsListener() {

    private val appsFlyer = AppsFlyerLib.getInstance()

    init {
        // The repository must also be an AppInfoProvider; this cast sits outside the try, so a
        // mismatch makes construction fail.
        val info = (appInformationRepository as AppInfoProvider).getAppInfo()
        // Any Throwable from the SDK calls is caught and logged, so the object is still
        // built.
        try {
            appsFlyer.init(
                "YOUR_APPSFLYER_DEV_KEY",
                AppsFlyerListener(),
                context
            )
            appsFlyer.start(context, "YOUR_APPSFLYER_DEV_KEY")
            appsFlyer.setOutOfStore("")
            // SDK debug output is on only when the environment is Development.
            appsFlyer.setDebugLog(info.env == AppEnvironment.Development)
        } catch (ex: Throwable) {
            Timber.e(ex, "init af failure")
        }
    }

    override fun onEvent(event: EventDescriptor) {
        // Only AppsFlyer events are forwarded; all others are dropped.
        if (event is AnalyticsEvent) {
            try {
                appsFlyer.logEvent(
                    context,
                    event.eventName,
                    event.eventProperties.mapKeys { it.key }
                )
                Timber.d("event sent: ${event.name}")
            } catch (ex: Exception) {
                // Unlike init, this catches only Exception, so an Error still reaches the caller.
                Timber.e(ex, "send event failure")
            }
        }
    }
}
