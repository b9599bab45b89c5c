/*
 * Turns app events into Firebase Analytics logs. Construction calls refresh on the app information
 * repository and then fixes a default store parameter. Each onEvent call copies the event's
 * parameter map into a Bundle, appends global flags, leaves a Crashlytics line with the SDK level,
 * and logs the event under its id.
 */
package app.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsListener
import app.analytics3.EventDescriptor
import app.di.ShowAdsSetting
import app.config.AppInformationRepository
import app.provider.DeviceInformationRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Forwards only EventSource events to Firebase Analytics, adding ads and power-state flags plus a
 * crash-report breadcrumb to each.
 */
class FirebaseEventTracker(
    context: Context,
    deviceInformationRepository: DeviceInformationRepository,
    appInformationRepository: AppInformationRepository
) : AnalyticsListener() {
    val deviceInformationRepository: DeviceInformationRepository

    val firebaseAnalytics: FirebaseAnalytics

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Default parameters are registered once, so Firebase attaches store=Google to every later
     * event without onEvent adding it.
     */
    init {
        this.deviceInformationRepository = deviceInformationRepository
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        appInformationRepository.refresh()
        val storeBundle = bundleOf(
            Pair(
                "store",
                "Google"
            )
        )
        // Hands a copy of the store bundle to Firebase Analytics.
        val defaultParams = Bundle(storeBundle)
        firebaseAnalytics.setDefaultEventParameters(defaultParams)
    }

    override fun onEvent(eventDescriptor: EventDescriptor) {
        // Any other descriptor returns here, so it reaches neither Firebase nor Crashlytics.
        if (eventDescriptor !is EventSource) return
        val eventParams = eventDescriptor.getParams()
        val eventParamsBundle = Bundle()
        // Only Int, String, Boolean, Float, Double and Long values are accepted; any other value,
        // for example a List, throws IllegalArgumentException, and nothing from this event is
        // logged.
        for ((key, value) in eventParams) {
            when(value) {
                is Int -> {
                    eventParamsBundle.putInt(key, value)
                }
                is String -> {
                    eventParamsBundle.putString(key, value)
                }
                is Boolean -> {
                    eventParamsBundle.putBoolean(key, value)
                }
                is Float -> {
                    eventParamsBundle.putFloat(key, value)
                }
                is Double -> {
                    eventParamsBundle.putDouble(key, value)
                }
                is Long -> {
                    eventParamsBundle.putLong(key, value)
                }
                else -> throw IllegalArgumentException("Unsupported type ${value.javaClass}")
            }
        }
        // These keys are written after the loop, so they overwrite any event parameter of the same
        // name; show_ads goes in as the text true or false, and the power flags go in as Booleans.
        eventParamsBundle.putString("show_ads", ShowAdsSetting.enabled.toString())
        eventParamsBundle.putBoolean("doze_mode_active", powerManager.isDeviceIdleMode)
        eventParamsBundle.putBoolean("battery_saver_active", powerManager.isPowerSaveMode)
        val msg = "sdk is ${Build.VERSION.SDK_INT}"

        // Left as a breadcrumb for crash reports before the event is logged.
        FirebaseCrashlytics.getInstance().log(msg)
        val eventName = eventDescriptor.getId()
        firebaseAnalytics.logEvent(eventName, eventParamsBundle)
    }
}
