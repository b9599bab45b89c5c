// Stand-in for Firebase Crashlytics, which needs an initialised FirebaseApp: it keeps the
// breadcrumb lines given to log() and writes them to the system log.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    val breadcrumbs: MutableList<String> = mutableListOf()

    @Synchronized
    fun log(message: String) {
        breadcrumbs += message
        Log.i("FirebaseCrashlytics", message)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
