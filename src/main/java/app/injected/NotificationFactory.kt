/*
 * Builds a notification for the service on each call, chosen by kind: 0 uses the local VPN channel
 * and titles, and any other value uses the whitelist channel with malicious-website titles. Each
 * branch makes a fresh helper, sets its channel, creates that channel and sets the titles before
 * building.
 */
package app.injected

import app.notification.AppNotificationChannel
import app.notification.NotificationHelper
import com.evbeno.android.R
import com.evbeno.features.adblocker.EvbeNoService

class NotificationFactory(
    private val service: EvbeNoService,
    private val kind: Int
) : (() -> Any?) {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val notificationHelper = NotificationHelper(service)
                notificationHelper.channel = AppNotificationChannel.LOCAL_VPN
                notificationHelper.createChannel()
                notificationHelper.setTitles(
                    R.string.notification_vpn_title,
                    R.string.notification_vpn_content
                )
                return notificationHelper.buildNotification().build()
            }

            else -> {
                val notificationHelper = NotificationHelper(service)
                notificationHelper.channel = AppNotificationChannel.WHITELIST
                notificationHelper.createChannel()
                notificationHelper.setTitles(
                    R.string.notification_malicious_website_title,
                    R.string.notification_malicious_website_content
                )
                // Unlike kind 0, this branch returns the builder without calling build, so the
                // caller receives a builder rather than a finished notification.
                return notificationHelper.buildNotification()
            }
        }
    }
}
