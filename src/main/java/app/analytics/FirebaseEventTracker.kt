package app.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.analytics3.AnalyticsListener
import app.analytics3.EventDescriptor
import app.bundle.BundleFactory
import app.components.ComponentContainer
import app.crash.CrashTask
import app.info.StoreType
import app.di.ShowAdsSetting
import app.repository.AppInformationRepository
import app.repository.DeviceInformationRepository
import app.state.StateHolder
import com.google.android.gms.internal.measurement.n1_2
import com.google.android.gms.internal.measurement.w1_2
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Forwards only EventSource events to Firebase Analytics, adding ads and device flags plus a
 * background report to each.
 */
class FirebaseEventTracker(
    context: Context,
    deviceInformationRepository: DeviceInformationRepository,
    appInformationRepository: AppInformationRepository
) : AnalyticsListener() {
    val deviceInformationRepository: DeviceInformationRepository

    val firebaseAnalytics: FirebaseAnalytics

    init {
        this.deviceInformationRepository = deviceInformationRepository
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        appInformationRepository.refresh()
        val storeType = StoreType.PlayStore
        val storeBundle = BundleFactory.createBundle(
            Pair(
                "store",
                "Google"
            )
        )
        // Hands a copy of the store bundle to the measurement client.
        val defaultParams = Bundle(storeBundle)
        val measurement = firebaseAnalytics.a
        measurement.e(n1_2(measurement, defaultParams, 1))
    }

    override fun onEvent(eventDescriptor: EventDescriptor) {
        // Other descriptor types are dropped with nothing logged or reported.
        if (eventDescriptor !is EventSource) return
        val deviceInformation = deviceInformationRepository.getDeviceInfo()
        val eventParams = eventDescriptor.getParams()
        val eventParamsBundle = Bundle()
        // Only Int, String, Boolean, Float, Double and Long are copied; any other value type
        // throws, so the event is never logged.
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
        // Put after the event's own parameters, so these keys replace any same-named ones from the
        // descriptor.
        eventParamsBundle.putString("show_ads", ShowAdsSetting.current.toString())
        eventParamsBundle.putBoolean("doze_mode_active", deviceInformation.isLowRamDevice)
        eventParamsBundle.putBoolean("battery_saver_active", deviceInformation.isTablet)
        // Throws when the component is missing, before any report or event is sent.
        val stateHolder = ComponentContainer.getInstance().get(
            StateHolder::class.java
        )
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

        val msg = "sdk is ${Build.VERSION.SDK_INT}"

        val crashlytics = stateHolder.source

        // Milliseconds since startTime; a start of 1000 and a current time of 4500 give 3500.
        val timeStamp = System.currentTimeMillis() - crashlytics.startTime

        val crashlyticsReport: String = msg
        // Handed to the background executor so the report does not hold up logging the event.
        crashlytics.executors.backgroundExecutor.execute(CrashTask(crashlytics, timeStamp, crashlyticsReport, 0))
        val eventName = eventDescriptor.getEventName()
        val measurement = firebaseAnalytics.a
        // Logged last, only once every earlier step has succeeded.
        measurement.e(w1_2(measurement, null, eventName, eventParamsBundle, false))
    }
}
