/*
 * Runs the blocking session as a sticky foreground service. onCreate attaches the ServiceAgent,
 * starts the session through the injected controller and then publishes the service in a static
 * field; onDestroy clears that field before stopping the VPN. isHostAllowed checks a host against
 * the controller's filter lists and whitelist. For a whitelistable host that is not yet
 * whitelisted, it may post a notification whose two actions send the host to WhitelistReceiver.
 */
package com.evbeno.features.adblocker

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.popper.app.ServiceAgent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.injected.BlockerController
import app.injected.InjectedService
import app.injected.NotificationFactory
import com.evbeno.android.R
import com.evbeno.features.whitelist.ui.WhitelistReceiver
import compat.ForegroundStarter
import app.tallatra.LowMemory
import app.tallatra.TrimMemory
import blocker.model.TerminationReason
import timber.log.Timber
import app.analytics3.AnalyticsListener
import javax.inject.Inject
import kotlin.time.Duration.Companion.minutes

class EvbeNoService : InjectedService() {

    @Inject
    lateinit var analytics: AnalyticsListener

    @Inject
    lateinit var blockerController: BlockerController
    /**
     * Wall-clock milliseconds of the last posted prompt.
     */
    private var lastNotificationTime: Long = 0
    private val foregroundNotification: Notification by lazy { createForegroundNotification() }
    /**
     * One shared builder serves every prompt, so its action list is cleared before each new one.
     */
    private val notificationBuilder: NotificationCompat.Builder by lazy { createNotificationBuilder() }

    /**
     * Returns false when no block info is found, no filter lists match, or the host is
     * whitelisted. Otherwise it returns true, including when a prompt is posted or throttled.
     */
    override fun isHostAllowed(host: String): Boolean {
        val blockInfo = blockerController.findBlockInfo(host) ?: return false
        val filterLists = blockInfo.features
        if (filterLists.isEmpty()) {
            return false
        }
        // One non-whitelistable list is enough to return true without reading the whitelist or
        // prompting.
        if (filterLists.any { !it.isWhitelistable }) {
            return true
        }
        if (blockerController.isWhitelisted(host)) {
            return false
        }
        // The whitelist notification is shown at most once a minute
        val elapsedSinceLastPrompt = System.currentTimeMillis() - lastNotificationTime
        // Example: 40000 ms is below 60000, so no prompt. The initial 0 lets the first call post.
        val promptInterval = 1.minutes.inWholeMilliseconds
        if (elapsedSinceLastPrompt < promptInterval) {
            return true
        }
        lastNotificationTime = System.currentTimeMillis()
        // Without this, the previous host's actions would pile up on the shared builder.
        notificationBuilder.mActions.clear()


        // Request codes 5 and 6 must differ. Extras do not make PendingIntents distinct, so a
        // shared code with FLAG_UPDATE_CURRENT would give both actions the same intent with the
        // last extras.
        addWhitelistAction(
            notificationBuilder,
            android.R.drawable.ic_menu_add,
            R.string.notification_whitelist_proceed,
            host,
            true,
            5
        )

        addWhitelistAction(
            notificationBuilder,
            android.R.drawable.ic_menu_close_clear_cancel,
            R.string.notification_whitelist_got_it,
            host,
            false,
            6
        )

        val whitelistPrompt: Notification = notificationBuilder.build()

        val manager = ContextCompat.getSystemService(this, NotificationManager::class.java)
        if (manager != null) {
            // The fixed id 3003 makes each new prompt replace the one shown before.
            manager.notify(3003, whitelistPrompt)
        }
        return true
    }

    override fun onCreate() {
        super.onCreate()
        Timber.i("onCreate")
        ServiceAgent.attach(this)
        blockerController.startVpnSession()

        // Set only after the session has started.
        instance = this
    }

    override fun onDestroy() {
        Timber.i("onDestroy")
        // Cleared before the VPN stops, so the static field is already null during shutdown.
        instance = null
        blockerController.stopVpn()
        super.onDestroy()
    }

    override fun onLowMemory() {
        analytics.onEvent(LowMemory.INSTANCE)
        super.onLowMemory()
    }

    override fun onRevoke() {
        super.onRevoke()
        // Records that access was revoked as the reason the session ended.
        blockerController.setTerminationReason(value = TerminationReason.AccessRevoked)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // On Android 14 and later, foreground start goes through ForegroundStarter; older versions
        // call startForeground with id 12.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundStarter.start(
                this,
                this.foregroundNotification
            )
        } else {
            startForeground(12, this.foregroundNotification)
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    override fun onTrimMemory(level: Int) {
        analytics.onEvent(TrimMemory(level))
        super.onTrimMemory(level)
    }

    private fun addWhitelistAction(
        builder: NotificationCompat.Builder,
        icon: Int,
        titleRes: Int,
        host: String,
        addToWhitelist: Boolean,
        requestCode: Int
    ) {
        val intent = Intent(this, WhitelistReceiver::class.java)
        // WhitelistReceiver reads these two extras to know the host and which action was chosen.
        intent.putExtra("Host", host)
        intent.putExtra("add_to_whitelist", addToWhitelist)
        val flags =
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            flags
        )
        val title = getString(titleRes)

        builder.mActions.add(NotificationCompat.Action(icon, title, pendingIntent))
    }

    /**
     * The casts rely on the factory returning a Notification for this call and a builder for the
     * one below.
     */
    private fun createForegroundNotification() = NotificationFactory(this, 0)() as Notification

    private fun createNotificationBuilder() = NotificationFactory(this, 1)() as NotificationCompat.Builder

    companion object {
        /**
         * Static handle to the running service, null when it is not running.
         */
        var instance: EvbeNoService? = null
    }
}
