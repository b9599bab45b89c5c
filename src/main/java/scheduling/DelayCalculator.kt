package scheduling

import android.popper.app.AppSettings
import android.popper.app.ContextHolder
import android.popper.app.KeyBuilder

/** How long a job still has to wait before its next run. */
object DelayCalculator {
    /**
     * Milliseconds left before the run time stored under [key], at most the job's interval; 0 once that time
     * has passed, so the caller falls back to the full interval.
     */
    @JvmStatic
    fun computeDelay(holder: ContextHolder, key: String, config: KeyBuilder): Long {
        if (AppSettings.getInstance() == null) {
            AppSettings.setInstance(AppSettings(holder.context))
        }
        val left = AppSettings.getInstance()!!.getLong(key) - System.currentTimeMillis()
        return if (left <= 0L) 0L else minOf(left, config.intervalMillis)
    }
}
