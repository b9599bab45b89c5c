package com.evbeno.features.whitelist.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import receivers.BaseWhitelistReceiver

import whitelist.WhitelistRepository

/**
 * Broadcast receiver that handles the "Add to whitelist" action
 * triggered from a notification.
 */
class WhitelistReceiver : BaseWhitelistReceiver() {

    @Inject
    lateinit var whitelistRepository: WhitelistRepository

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * Coroutine scope for executing whitelist operations.
     */
    private val scope: CoroutineScope by lazy {
        // The scope is lazy so that dispatcher is read only after injection. SupervisorJob keeps
        // one failed add from cancelling later launches.
        CoroutineScope(dispatcher + SupervisorJob())
    }

    /**
     * Cancels the notification and adds the host from the intent to the whitelist.
     *
     * @param context The context in which the receiver is running.
     * @param intent The intent being received.
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        super.onReceive(context, intent)
        // A null intent, or a missing or false flag, does nothing.
        if (intent?.getBooleanExtra("add_to_whitelist", false) == true) {
            // With a null context the notification stays but the host is still whitelisted.
            context?.let { ContextCompat.getSystemService(it, NotificationManager::class.java)?.cancel(3003) }
            // A missing Host adds nothing. The add runs after onReceive has already returned.
            intent.getStringExtra("Host")?.let { host ->
                scope.launch { whitelistRepository.add(host) }
            }
        }
    }
}
