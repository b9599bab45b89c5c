// Stand-in for the AppsFlyer SDK (af-android-sdk), an attribution service that cannot start under
// Robolectric: it keeps the key it is started with and each event it is given, and logs them.
// Nothing is sent; the AppsFlyer id is a random one kept in the app's preferences.
package com.appsflyer

import android.content.Context
import android.util.Log
import java.util.UUID

class AppsFlyerLib private constructor() {
    var devKey: String? = null
        private set

    /** The events logged so far, oldest first, each with its values. */
    val events: MutableList<Pair<String, Map<String, Any>>> = mutableListOf()

    @Synchronized
    fun init(devKey: String, conversionListener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        Log.i(TAG, "init")
        return this
    }

    fun start(context: Context, devKey: String) {
        Log.i(TAG, "start, id ${getAppsFlyerUID(context)}")
    }

    fun setOutOfStore(store: String) {
        Log.i(TAG, "out of store \"$store\"")
    }

    fun setDebugLog(enabled: Boolean) {
        Log.i(TAG, "debug log $enabled")
    }

    @Synchronized
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        events += eventName to eventValues.orEmpty().toMap()
        Log.i(TAG, "event $eventName ${eventValues.orEmpty()}")
    }

    @Synchronized
    fun getAppsFlyerUID(context: Context): String {
        val preferences = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE)
        return preferences.getString(UID_KEY, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(UID_KEY, it).apply() }
    }

    companion object {
        private const val TAG = "AppsFlyer"
        private const val UID_KEY = "uid"
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
