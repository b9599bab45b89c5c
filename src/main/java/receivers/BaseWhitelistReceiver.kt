package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.whitelist.WhitelistEntryPoint
import com.evbeno.features.whitelist.ui.WhitelistReceiver
import dagger.hilt.EntryPoints

/** Fills the whitelist receiver's injected fields from the singleton component on its first broadcast. */
abstract class BaseWhitelistReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected && context != null) {
            injected = true
            EntryPoints.get(context.applicationContext, WhitelistEntryPoint::class.java)
                .injectWhitelistReceiver(this as WhitelistReceiver)
        }
    }
}
