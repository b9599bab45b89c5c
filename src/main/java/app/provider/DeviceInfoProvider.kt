/*
 * Builds a new DeviceInfo from Build constants, the current configuration and ActivityManager on
 * each call; nothing is cached between calls.
 */
package app.provider

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.info.DeviceInfo

/** Reads model, OS version, tablet screen, low-RAM flag and total RAM from the system. */
class DeviceInfoProvider(private val context: Context) : DeviceInformationRepository {
    override fun getDeviceInfo(): DeviceInfo {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getMemoryInfo fills the MemoryInfo it is passed, so totalMem is read after this call.
        val memory = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }
        // The device counts as a tablet when its smallest width is at least 600dp. RAM is bytes
        // divided by 1024 cubed, so 8589934592 bytes gives 8.0.
        return DeviceInfo(
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            osVersion = Build.VERSION.RELEASE,
            isTablet = context.resources.configuration.smallestScreenWidthDp >= 600,
            isLowRamDevice = activityManager.isLowRamDevice,
            ramGigabytes = memory.totalMem / (1024.0 * 1024.0 * 1024.0),
        )
    }
}
