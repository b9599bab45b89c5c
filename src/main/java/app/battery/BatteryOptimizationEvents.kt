package app.battery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Opens the system request to exempt the app from battery optimisation. */
class BatteryOptimizationEvents(private val context: Context) {
    fun requestIntent(): Intent =
        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + context.packageName))

    fun requestExemption() {
        context.startActivity(requestIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
