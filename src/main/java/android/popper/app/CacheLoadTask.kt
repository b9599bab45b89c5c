/*
 * Wraps one call to DefaultCache.checkAndQuery as a Callable so it can be submitted to an
 * executor. The cache, context and both offsets are captured at construction, passed through
 * unchanged, and the query's result becomes the task's value.
 */
package android.popper.app

import android.content.Context
import java.util.concurrent.Callable

class CacheLoadTask(@JvmField val loader: DefaultCache, @JvmField val context: Context, @JvmField val startOffset: Long, @JvmField val endOffset: Long) : Callable<Any> {
    override fun call(): Any {
        val checkAndQueryResult: Array<Any> = arrayOf(this.loader, this.context, this.startOffset, this.endOffset)
        System.currentTimeMillis()
        val cache = checkAndQueryResult[0] as DefaultCache
        val appContext = checkAndQueryResult[1] as Context
        val utMilliseconds = (checkAndQueryResult[2] as Number).toLong()
        val endMilliseconds = (checkAndQueryResult[3] as Number).toLong()
        // Advances the shared DefaultCache counters before and after the query. Each stored value
        // is reduced modulo 128, so it stays in 0..127.
        val phase = DefaultCache.cursorA + 13
        DefaultCache.cursorB = phase % 128
        if (phase % 2 == 0) {
            cache.checkAndQuery(appContext, utMilliseconds, endMilliseconds)
            throw NullPointerException()
        }
        val onResolve = cache.checkAndQuery(appContext, utMilliseconds, endMilliseconds)
        val step = DefaultCache.cursorA + 73
        DefaultCache.cursorB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return onResolve
    }
}
