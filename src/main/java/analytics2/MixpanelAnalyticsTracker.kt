/*
 * Sends app analytics to Mixpanel. The constructor registers platform, store and AppsFlyer ID
 * defaults as both super properties and profile properties. onEvent runs each AnalyticsEvent
 * through the interceptor chain on the given scope and then tracks it. onStateChanged merges new
 * super properties, and onAttributeChanged writes user profile properties. Tracking and super
 * property writes check Mixpanel's opt-out first; profile writes do not.
 */
package analytics2

import analytics.event.AppOpenedUserProperty
import app.analytics3.AnalyticsListener
import app.analytics3.EventDescriptor
import app.analytics3.PropertiesProvider
import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.config.AppInformationRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class MixpanelAnalyticsTracker(
  private val mixpanelAPI: MixpanelAPI,
  private val appsFlyerLib: AppsFlyerLib,
  private val context: Context,
  private val scope: CoroutineScope,
  private val interceptors: Array<out AnalyticsInterceptor>,
  appInformationRepository: AppInformationRepository
) : AnalyticsListener() {

  init {
    val appPlatform = "Android"
    appInformationRepository.getAppInfo()
    val defaultProperties = mapOf(
      "SP Platform" to appPlatform,
      "SP Appsflyer Id" to appsFlyerLib.getAppsFlyerUID(context),
      "SP Permissions" to "[]",
      "SP Store" to "Google"
    )
    // Default super properties are registered only while tracking is not opted out.
    if (!mixpanelAPI.hasOptedOutTracking()) {
      try {
        // The Once variant sets only keys not already stored, so values written earlier, for
        // instance by onStateChanged, are kept.
        mixpanelAPI.registerSuperPropertiesOnce(JSONObject(defaultProperties))
      } catch (e: NullPointerException) {
        MPLog.w(
          "MixpanelAPI.API",
          "Can't have null keys in the properties of registerSuperPropertiesOnce!"
        )
      }
    }

    val presetProperties = mapOf(
      "Platform" to appPlatform,
      "Appsflyer Id" to appsFlyerLib.getAppsFlyerUID(context)
    )
    // Preset properties are passed on regardless of the opt-out.
    mixpanelAPI.people.setMap(presetProperties)
  }

  override fun onEvent(event: EventDescriptor) {
    // The work is launched on the injected scope, so onEvent returns at once.
    scope.launch {
      if (event is AnalyticsEvent) {
        var properties: Map<String, Any> = event.defaultProperties
        // Interceptors run in array order, and each one gets the previous one's output. With A
        // then B, the result is B.intercept(A.intercept(defaults)). An empty array leaves the
        // defaults unchanged.
        interceptors.forEach {
          properties = it.intercept(properties)
        }

        Timber.tag("MixpanelAnalytics")
        Timber.d("Event: ${event.eventName}, properties: $properties")

        // The entries are copied one by one into a JSONObject because track takes JSON, not a map.
        val jsonProperties = JSONObject()
        for ((key, value) in properties) {
          jsonProperties.put(key, value)
        }
        // Opt-out is checked after interception, so interceptors still run for opted-out users but
        // nothing is sent.
        if (!mixpanelAPI.hasOptedOutTracking()) {
          mixpanelAPI.track(event.eventName, jsonProperties)
        }
      }
    }
  }

  override fun onStateChanged(update: PropertiesProvider) {
    // Update values overwrite stored super properties that have the same key.
    if (!mixpanelAPI.hasOptedOutTracking()) {
      mixpanelAPI.registerSuperPropertiesMap(update.properties)
    }
    // Logging runs even when tracking is opted out.
    Timber.tag("MixpanelAnalytics")
    Timber.d("Super properties updated: ${mixpanelAPI.superProperties}")
  }

  override fun onAttributeChanged(update: AppOpenedUserProperty) {
    mixpanelAPI.people.setMap(update.userProperties)
  }
}
