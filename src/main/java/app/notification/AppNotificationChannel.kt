/*
 * Defines the notification channels the app can post to. Each pairs a fixed channel id with a
 * string resource for its visible name and a NotificationManager importance level.
 */
package app.notification

import android.app.NotificationManager
import androidx.annotation.StringRes
import com.evbeno.android.R

data class AppNotificationChannel(
    val id: String,
    @param:StringRes val nameStringResource: Int,
    val importance: Int,
) {
    companion object {
        val DEFAULT = AppNotificationChannel(
            "evbeno-channel-default",
            R.string.notification_channel_default,
            NotificationManager.IMPORTANCE_DEFAULT,
        )

        /**
         * Low importance makes this channel's notifications less intrusive than those of the other
         * two, which both use the default level.
         */
        val LOCAL_VPN = AppNotificationChannel(
            "evbeno-channel-local-vpn",
            R.string.notification_channel_local_vpn,
            NotificationManager.IMPORTANCE_LOW,
        )

        val WHITELIST = AppNotificationChannel(
            "evbeno-channel-whitelist",
            R.string.notification_whitelist_proceed,
            NotificationManager.IMPORTANCE_DEFAULT,
        )
    }
}
