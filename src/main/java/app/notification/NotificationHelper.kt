/*
 * Registers an Android notification channel and builds notifications on it for the ad-blocker
 * service. The helper holds the current channel plus a title and message. Construction registers
 * the channel, setTitles fills in the text, and buildNotification returns a builder that carries
 * all three.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.evbeno.android.R
import com.evbeno.features.adblocker.EvbeNoService

class NotificationHelper(private val context: EvbeNoService) {
    /**
     * Reassigning this does not register the new channel, so createChannel must be called again
     * before building.
     */
    var channel: AppNotificationChannel = AppNotificationChannel.DEFAULT
    private var title: CharSequence = ""
    private var message: CharSequence = ""

    private val notificationManager =
        ContextCompat.getSystemService(context, NotificationManager::class.java)

    init {
        createChannel()
    }

    fun buildNotification(): NotificationCompat.Builder {
        // Title and message stay empty until setTitles has run.
        return NotificationCompat.Builder(context, channel.id)
            .setSmallIcon(R.drawable.ic_stat_r4r_icon)
            .setContentTitle(title)
            .setContentText(message)
    }

    fun createChannel() {
        // Channels exist only from API 26 (O). Below that, nothing is registered and the channel
        // id passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val descriptor = channel.let {
                NotificationChannel(
                    it.id,
                    context.getString(it.nameStringResource),
                    it.importance
                )
            }
            // If the system service is unavailable, the manager is null and registration is
            // skipped without an error.
            notificationManager?.createNotificationChannel(descriptor)
        }
    }

    fun setTitles(@StringRes title: Int, @StringRes message: Int, ) {
        this.title = context.getString(title)
        this.message = context.getString(message)
    }
}
