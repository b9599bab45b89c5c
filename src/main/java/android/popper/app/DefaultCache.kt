package android.popper.app

import android.content.Context

// Cache that CacheLoadTask queries for a time range; nothing in the build creates one.
abstract class DefaultCache {
    abstract fun checkAndQuery(context: Context, startMillis: Long, endMillis: Long): Any

    companion object {
        @JvmField var cursorA = 0
        @JvmField var cursorB = 1
    }
}
