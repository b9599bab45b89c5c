package app.battery

import android.content.Context
import android.os.PowerManager

/** Whether the system exempts the app from battery optimisation. */
class BatteryOptimizationUseCase(private val context: Context) {
    operator fun invoke(): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)
}
