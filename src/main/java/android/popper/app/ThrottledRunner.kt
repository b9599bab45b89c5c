/*
 * Runs a refresh for the feature named by KeyProvider.instance once its stored next-run time has
 * passed. invoke reads that time from the AppSettings singleton and, when it is due, computes the
 * following time from DelayCalculator or the configured interval. It writes that time back through
 * AppSettings.dispatch, records the argument through the entry DAO and then calls the refresher. A
 * semaphore taken with tryAcquire keeps overlapping calls from doing the work twice. The
 * companion's sequence counters are static, so every instance shares them, and decrypt builds
 * diagnostic message strings from a character table using reflected methods cached in MethodCache.
 */
package android.popper.app

import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import app.util2.AppUtils
import java.lang.reflect.Method
import java.util.concurrent.Semaphore
import kotlin.jvm.internal.Lambda as BaseLambda
import scheduling.DelayCalculator

/**
 * Single-argument callback that runs [refresher] once the stored next-run time
 * for the current feature key has passed. [semaphore] is only tried, never
 * waited on, so overlapping calls skip the work.
 */
class ThrottledRunner(
    host: ContextHolder,
    refresher: Refresher,
    semaphore: Semaphore,
) : BaseLambda<Unit>(1), Function1<String, Unit> {

    /**
     * Only tryAcquire and release are used on this semaphore, so its permit count alone decides
     * whether a call does the work or skips it.
     */
    @JvmField val semaphore: Semaphore = semaphore
    @JvmField val host: ContextHolder = host
    @JvmField val refresher: Refresher = refresher

    /**
     * Checks the stored next-run time and, when it has passed, stores a new one,
     * marks [lastRun] in the cache entry and runs [refresher].
     */
    override operator fun invoke(lastRun: String) {
        // Only the second write to sequenceD lasts. With sequenceA at 0, sequenceD becomes 117 and
        // then 11.
        val start = sequenceA
        val first = start + 117
        sequenceD = first % 128
        val second = start + 11
        sequenceD = second % 128

        try {
            // tryAcquire returns false at once when no permit is free. The call then skips
            // everything up to the counter update and does not release.
            if (semaphore.tryAcquire()) {
                val step = sequenceD + 97
                sequenceA = step % 128

                val decorationContext = host.context
                // Creates the settings singleton from the host's context the first time it is
                // needed, so the getInstance()!! on the next line finds an instance.
                if (AppSettings.getInstance() == null) {
                    AppSettings.setInstance(AppSettings(decorationContext))
                }
                val decoration = AppSettings.getInstance()!!
                // The key comes from nextRunKey applied to the current feature name. The same key
                // is later used for the write, so the next call compares against the value stored
                // here.
                val lastRunMs = decoration.getLong(PreferenceKeys.nextRunKey(arrayOf<Any?>(KeyProvider.instance.getName())))
                // The comparison uses >=, so a stored time equal to the current millisecond
                // already counts as due.
                if (System.currentTimeMillis() >= lastRunMs) {
                    val lastRunKey = PreferenceKeys.nextRunKey(arrayOf<Any?>(KeyProvider.instance.getName()))
                    // The result is used as a delay in milliseconds added to the current time. It
                    // is computed from the host, the next-run key and the feature's schedule.
                    val toRun = DelayCalculator.computeDelay(
                        host,
                        lastRunKey,
                        ContextHolder.getSettings(arrayOf<Any?>(host)).getSchedule(KeyProvider.instance.getName())
                    )
                    val refreshIntervalToAdd =
                        ContextHolder.getSettings(arrayOf<Any?>(host)).getInterval(KeyProvider.instance.getName())
                    // A zero delay falls back to the feature's interval. With an interval of
                    // 3_600_000, the next run lands one hour from now. A delay of 90_000 gives now
                    // plus 90 seconds, and the interval is ignored.
                    val nextRunAt = if (toRun == 0L) {
                        System.currentTimeMillis() + refreshIntervalToAdd
                    } else {
                        toRun + System.currentTimeMillis()
                    }

                    val settingsContext = host.context
                    if (AppSettings.getInstance() == null) {
                        AppSettings.setInstance(AppSettings(settingsContext))
                    }
                    val settings = AppSettings.getInstance()!!
                    // The new time is stored before the insert and the refresh. If either of those
                    // throws, the catch still finds the new time saved, and later calls wait for
                    // it.
                    AppSettings.dispatch(
                        arrayOf<Any?>(settings, PreferenceKeys.nextRunKey(arrayOf<Any?>(KeyProvider.instance.getName())), nextRunAt),
                        -665914207,
                        665914207,
                        System.identityHashCode(settings)
                    )
                    // Records the invoke argument in the database entry table before the refresher
                    // runs.
                    AppDatabase
                        .getInstance(host.context).entryDao().insert(lastRun)
                    refresher.refresh()
                }
                // Gives back the permit taken above, but only on the path where tryAcquire
                // succeeded.
                semaphore.release()
            }
        } catch (e3: InterruptedException) {
            // For an interruption, a message string is built by decrypt with reversed false. It is
            // passed with the exception to DiagnosticsHelper.dispatch, and then the permit is
            // returned.
            val description = DiagnosticsHelper.getInstance()
            val message = arrayOfNulls<Any>(1)
            decrypt(false, intArrayOf(), "", message)
            DiagnosticsHelper.dispatch(
                arrayOf<Any?>(description, (message[0] as String).intern(), e3),
                -2127574198,
                2127574201,
                System.currentTimeMillis().toInt()
            ) as Boolean
            semaphore.release()
        } catch (e: Exception) {
            // Handles every other exception the same way as the interruption case. The only
            // difference is the reversed flag passed to decrypt.
            val description = DiagnosticsHelper.getInstance()
            val message = arrayOfNulls<Any>(1)
            decrypt(true, intArrayOf(), "", message)
            DiagnosticsHelper.dispatch(
                arrayOf<Any?>(description, (message[0] as String).intern(), e),
                -2127574198,
                2127574201,
                System.currentTimeMillis().toInt()
            ) as Boolean
            semaphore.release()
        }

        // Counter update; an odd value here fails with a division by zero.
        val tail = sequenceD + 37
        sequenceA = tail % 128
        if (tail % 2 != 0) {
            val trap = 1 / 0
        }
    }

    companion object {
        /**
         * These four counters are process-wide state changed by both invoke and decrypt. Each
         * write reduces its value modulo 128.
         */
        @JvmField var sequenceD = 1
        @JvmField var sequenceC = 0
        @JvmField var sequenceB = 1
        @JvmField var sequenceA = 0

        /**
         * decrypt reads the first 132 entries of this table as its source characters.
         */
        @JvmField val cipherTable = charArrayOf()

        /**
         * Decodes a string from [cipherTable] through reflectively resolved helpers
         * and stores it in `out[0]`. [params] holds offset, length, shift and rotation.
         */
        @JvmStatic
        fun decrypt(reversed: Boolean, params: IntArray, data: String, out: Array<Any?>) {
            // Each byte of data picks, per output position, which of two reflected two-argument
            // helpers decodes that character. A byte of 1 selects the first.
            val bytes = data.toByteArray(charset(""))
            val cursor = DecodeCursor()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val table = cipherTable
            // Every table character is mapped through a reflected one-argument helper. The Method
            // is cached under a fixed key, so the lookup runs only while the cache lacks that
            // entry.
            val chars = CharArray(132)
            for (index in 0 until 132) {
                val source = table[index]
                val value = try {
                    val args = arrayOf<Any?>(source.code)
                    val cache = MethodCache.cache
                    var method = cache.get(1053283699)
                    if (method == null) {
                        method = (MethodCache.loadClass(
                            (16278 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
                            27 - TextUtils.getOffsetBefore("", 0),
                            Color.rgb(0, 0, 0) + 16777216
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache.put(1053283699, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Rethrows the wrapped cause when there is one, so callers see the helper's
                    // own exception rather than the reflection wrapper.
                    throw e.cause ?: e
                }
                chars[index] = value
            }

            // Keeps the window of length characters starting at offset. For example, offset 10 and
            // length 5 keep characters 10 through 14.
            var result = CharArray(length)
            System.arraycopy(chars, offset, result, 0, length)
            if (bytes != null) {
                val decoded = CharArray(length)
                cursor.position = 0
                var previous = '\u0000'
                while (true) {
                    val index = cursor.position
                    if (index >= length) {
                        result = decoded
                        break
                    }
                    // The helper is chosen per position, but both receive the same pair: the
                    // current character code and the previous decoded code.
                    if (bytes[index] == 1.toByte()) {
                        val current = result[index]
                        decoded[index] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = MethodCache.cache
                            var method = cache.get(2004696725)
                            if (method == null) {
                                val owner = MethodCache.loadClass(
                                    (View.MeasureSpec.getSize(0) + 16278).toChar(),
                                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 27,
                                    TextUtils.indexOf("", "")
                                ) as Class<*>
                                val types = arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                method = owner.getMethod("", *types)
                                cache.put(2004696725, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val current = result[index]
                        decoded[index] = try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = current.code
                            val cache = MethodCache.cache
                            var method = cache.get(2147247834)
                            if (method == null) {
                                val key = ((ViewConfiguration.getWindowTouchSlop() shr 8) + 16278).toChar()
                                val size = TextUtils.indexOf("", "", 0, 0) + 27
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val owner = MethodCache.loadClass(
                                    key,
                                    size,
                                    if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
                                ) as Class<*>
                                val types = arrayOf(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                method = owner.getMethod("", *types)
                                cache.put(2147247834, method)
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // previous is read at the cursor's position before the cursor moves, which
                    // chains the next position's decoding to this one.
                    previous = decoded[cursor.position]
                    // Advances the cursor.
                    try {
                        // The loop above ends only when cursor.position reaches length, so it
                        // depends on this helper moving the cursor forward.
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = MethodCache.cache
                        var method = cache.get(-1972773799)
                        if (method == null) {
                            val key = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16278).toChar()
                            val length2d = PointF.length(0.0f, 0.0f)
                            method = (MethodCache.loadClass(
                                key,
                                27 - (if (length2d > 0.0f) 1 else if (length2d == 0.0f) 0 else -1),
                                View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(-1972773799, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            var position = 0
            // Rotates left by rotation. For "abcde" with rotation 2, split is 3, "ab" moves to
            // positions 3 and 4, and "cde" moves to 0 through 2, giving "cdeab".
            if (rotation > 0) {
                val step = sequenceB + 7
                sequenceC = step % 128
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }

            if (reversed) {
                val reversedChars = CharArray(length)
                while (true) {
                    cursor.position = position
                    position = cursor.position
                    if (position >= length) {
                        break
                    }
                    // The counter step decides the branch. When it is odd, position i takes
                    // result[length - 1 - i]; for length 4, position 0 takes index 3.
                    val step = sequenceC + 19
                    sequenceB = step % 128
                    if (step % 2 == 0) {
                        reversedChars[position] = result[length % position]
                        continue
                    }
                    reversedChars[position] = result[length - position - 1]
                    position++
                }
                result = reversedChars
            }

            // Subtracts params[2] from each character code. With shift 3, 'f' becomes 'c'.
            if (shift > 0) {
                var index = 0
                while (true) {
                    cursor.position = index
                    index = cursor.position
                    if (index >= length) {
                        break
                    }
                    result[index] = result[index] - params[2]
                    index++
                }
            }
            // Callers read out[0] back as a String and intern it before logging.
            out[0] = String(result)
        }
    }
}
