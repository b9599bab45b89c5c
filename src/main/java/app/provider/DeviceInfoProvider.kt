// shared-gap: startup
package app.provider

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.info.DeviceInfo

/** Reads the device's model, system version, form factor and memory. */
class DeviceInfoProvider(private val context: Context) {
    fun getDeviceInfo(): DeviceInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memory = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
        val screenLayout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return DeviceInfo(
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            osVersion = Build.VERSION.RELEASE,
            isTablet = screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE,
            isLowRamDevice = activityManager.isLowRamDevice,
            ramGigabytes = memory.totalMem / (1024.0 * 1024.0 * 1024.0),
        )
    }
}
