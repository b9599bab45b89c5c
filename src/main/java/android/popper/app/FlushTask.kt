package android.popper.app

import java.util.TimerTask

// DiagnosticsHelper's periodic task: keeps the log directory under its size limit.
class FlushTask(@JvmField val helper: DiagnosticsHelper) : TimerTask() {
    override fun run() {
        helper.trimToLimit()
    }
}
