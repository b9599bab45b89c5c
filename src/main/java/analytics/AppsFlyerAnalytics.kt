package analytics

import android.content.Context
import app.info.AppEnvironment
import com.appsflyer.AppsFlyerLib
import datasource.AppInfoProvider
import app.registry.c_2
import repository.AppInformationRepository
import app.analytics3.AnalyticsListener
import app.analytics3.EventDescriptor

internal class AppsFlyerAnalytics(
    private val context: Context,
    appInformationRepository: AppInformationRepository
) : AnalyticsListener() {

    private val appsFlyer = AppsFlyerLib.getInstance()

    init {
        // The cast sits outside try, so a repository that is not an AppInfoProvider makes
        // construction throw.
        val info = (appInformationRepository as AppInfoProvider).getAppInfo()
        // Any Throwable from the SDK calls is caught and passed to c_2.a.b, so the object is still
        // built.
        try {
            appsFlyer.init(
                "YOUR_APPSFLYER_DEV_KEY",
                AppsFlyerListener(),
                context
            )
            appsFlyer.start(context, "YOUR_APPSFLYER_DEV_KEY")
            appsFlyer.setOutOfStore("")
            // Debug logging is on only in the Development environment.
            appsFlyer.setDebugLog(info.env == AppEnvironment.Development)
        } catch (ex: Throwable) {
            c_2.a.b("init af failure", ex)
        }
    }

    override fun trackEvent(event: EventDescriptor) {
        // Only Bootstrap events are forwarded; all others are dropped.
        if (event is Bootstrap) {
            try {
                appsFlyer.logEvent(
                    context,
                    event.eventName,
                    event.eventProperties.mapKeys { it.key }
                )
                c_2.a.a("event sent: ${event.name}")
            } catch (ex: Exception) {
                c_2.a.b("send event failure", ex)
            }
        }
    }
}
