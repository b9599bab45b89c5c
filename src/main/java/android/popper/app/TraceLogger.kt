package android.popper.app

import android.util.Log

// Level-gated trace log of PackageUtils and ShellSession; the messages they build are hidden text, so each
// call records only that it happened, under the logger's tag, when tracing is on.
class TraceLogger {
    @JvmField var written = 0

    fun logMessage() {
        if (enabled && level <= Log.INFO) write()
    }

    fun logIfEnabled() {
        if (enabled) write()
    }

    fun write() {
        written++
        Log.println(level, TAG, written.toString())
    }

    companion object {
        const val TAG = "TraceLogger"
        @JvmField var seed = 0
        @JvmField var index = 1
        @JvmField var enabled = false
        @JvmField var level = Log.WARN
    }
}
