package app.whitelist

import com.evbeno.features.whitelist.ui.WhitelistReceiver

/** Fills WhitelistReceiver's fields; the application component implements it. */
interface WhitelistEntryPoint {
    fun injectWhitelistReceiver(receiver: WhitelistReceiver)
}
