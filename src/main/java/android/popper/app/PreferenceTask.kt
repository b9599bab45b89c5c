package android.popper.app

import android.content.Context
import java.util.concurrent.Callable

/** Run on [SharedHolder.executor]: kind 1 reads every key-value pair of the app's default preferences. */
class PreferenceTask(
    @JvmField val manager: SharedHolder,
    @JvmField val kind: Int,
    @JvmField val context: Context
) : Callable<Any?> {
    override fun call(): Any? {
        val preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        return HashMap<String, Any?>(preferences.all)
    }
}
