// Stand-in for Firebase Analytics (play-services-measurement), which cannot start here without a
// google-services setup: it keeps the default parameters and each event it is given, and logs them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    var defaultEventParameters: Bundle? = null
        private set

    /** The events logged so far, oldest first, each with its parameters and the defaults. */
    val events: MutableList<Pair<String, Bundle>> = mutableListOf()

    @Synchronized
    fun setDefaultEventParameters(parameters: Bundle?) {
        defaultEventParameters = parameters?.let { Bundle(it) }
        Log.i(TAG, "default parameters ${bundleText(parameters)}")
    }

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        val all = Bundle().apply {
            defaultEventParameters?.let { putAll(it) }
            params?.let { putAll(it) }
        }
        events += name to all
        Log.i(TAG, "event $name ${bundleText(all)}")
    }

    @Suppress("DEPRECATION")
    private fun bundleText(bundle: Bundle?) =
        bundle?.keySet()?.sorted()?.joinToString(prefix = "{", postfix = "}") { "$it=${bundle.get(it)}" } ?: "{}"

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
