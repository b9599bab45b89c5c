package analytics2

import analytics.event.AppOpenedUserProperty
import app.analytics3.AnalyticsListener
import app.analytics3.EventDescriptor
import app.analytics3.PropertiesProvider
import android.content.Context
import com.appsflyer.AppsFlyerLib
import g8.TimeUtils
import id.AppInformationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.registry.c_2
import qb.o_2

class MixpanelAnalyticsTracker(
  private val mixpanelAPI: o_2,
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
    // Default super properties are registered only while mixpanelAPI.d() is false.
    if (!mixpanelAPI.d()) {
      try {
        mixpanelAPI.g(JSONObject(defaultProperties))
      } catch (e: NullPointerException) {
        // A NullPointerException here is logged and construction continues without the defaults.
        TimeUtils.logWarning(
          "MixpanelAPI.API",
          "Can't have null keys in the properties of registerSuperPropertiesOnce!"
        )
      }
    }

    val presetProperties = mapOf(
      "Platform" to appPlatform,
      "Appsflyer Id" to appsFlyerLib.getAppsFlyerUID(context)
    )
    // Preset properties are passed on regardless of mixpanelAPI.d().
    mixpanelAPI.f.c(presetProperties)
  }

  override fun onEvent(event: EventDescriptor) {
    // Runs in scope; events that are not AnalyticsEvent are dropped.
    scope.launch {
      if (event is AnalyticsEvent) {
        var properties: Map<String, Any> = event.defaultProperties
        // Interceptors run in array order, each getting the previous output; an empty array leaves
        // defaultProperties as is.
        interceptors.forEach {
          properties = it.intercept(properties)
        }

        c_2.a.g("MixpanelAnalytics")
        c_2.a.a("Event: ${event.eventName}, properties: $properties")

        val jsonProperties = JSONObject()
        for ((key, value) in properties) {
          jsonProperties.put(key, value)
        }
        if (!mixpanelAPI.d()) {
          mixpanelAPI.h(event.eventName, jsonProperties, false)
        }
      }
    }
  }

  override fun onStateChanged(update: PropertiesProvider) {
    if (!mixpanelAPI.d()) {
      val identity = mixpanelAPI.g
      // Reading, merging and replacing identity.f all happen under identity.g, so concurrent
      // updates don't interleave.
      synchronized(identity.g) {
        // identity.e() runs first when f is still null, before it is copied.
        if (identity.f == null) {
          identity.e()
        }
        val current = identity.f
        // Copy the stored super properties, then apply the update on top
        val updated = JSONObject()
        try {
          val keys = current.keys()
          while (keys.hasNext()) {
            val key = keys.next()
            updated.put(key, current.get(key))
          }
        } catch (e: JSONException) {
          TimeUtils.logError("MixpanelAPI.PIdentity", "Can't copy from one JSONObject to another", e)
          // On a copy failure the update is abandoned and identity.f is left unchanged.
          return@synchronized
        }
        // Update values overwrite stored ones that have the same key.
        for ((key, value) in update.properties) {
          updated.put(key, value)
        }
        identity.f = updated
        identity.g()
      }
    }
    // Logging runs even when mixpanelAPI.d() is true.
    c_2.a.g("MixpanelAnalytics")
    val superProperties = JSONObject()
    mixpanelAPI.g.a(superProperties)
    c_2.a.a("Super properties updated: $superProperties")
  }

  override fun onAttributeChanged(update: AppOpenedUserProperty) {
    mixpanelAPI.f.c(update.userProperties)
  }
}
