package app.whitelist

import com.evbeno.features.whitelist.ui.WhitelistReceiver

<<<<<<< HEAD
/** Fills the whitelist receiver's injected fields. */
=======
/** Fills WhitelistReceiver's fields; the application component implements it. */
>>>>>>> main
interface WhitelistEntryPoint {
    fun injectWhitelistReceiver(receiver: WhitelistReceiver)
}
