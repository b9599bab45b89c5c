package app.provider

import android.util.Log
import timber.log.Timber

/** The Timber tree that stands where a crash reporter would be: it writes each line to the system log. */
class AppTrackerPlaceholder : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "App", if (t == null) message else "$message\n${Log.getStackTraceString(t)}")
    }
}
