package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/** Puts the service in the foreground with the foreground types its manifest entry declares (API 34+). */
object ForegroundStarter {
    fun start(service: Service, notification: Notification) {
        ServiceCompat.startForeground(service, 12, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
    }
}
