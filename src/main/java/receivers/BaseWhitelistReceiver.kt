package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.whitelist.WhitelistEntryPoint
import com.evbeno.features.whitelist.ui.WhitelistReceiver
import dagger.hilt.EntryPoints

/** Injects WhitelistReceiver's fields through the application component, once, on the first broadcast. */
abstract class BaseWhitelistReceiver : BroadcastReceiver() {
    @Volatile
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (injected || context == null) return
        synchronized(this) {
            if (!injected) {
                EntryPoints.get(context.applicationContext, WhitelistEntryPoint::class.java)
                    .injectWhitelistReceiver(this as WhitelistReceiver)
                injected = true
            }
        }
    }
}
