package app.whitelist

import com.evbeno.features.whitelist.ui.WhitelistReceiver

/** Fills the whitelist receiver's injected fields. */
interface WhitelistEntryPoint {
    fun injectWhitelistReceiver(receiver: WhitelistReceiver)
}
