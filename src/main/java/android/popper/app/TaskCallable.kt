/*
 * Runs one of six deferred jobs through a single Callable, picked by the integer given at
 * construction; receiver and argument are cast to the types that job needs. Cases 0 and 1 load a
 * list or a map for a Context and update counters kept in the loader's companion fields. When the
 * list load fails, case 0 decodes a stored char table, reports an error through the loader's
 * logger and yields an empty list result. Cases 2 and 3 build a resource registry from a JSON
 * string or a stream under a cache key. Case 4 saves fetch settings to shared preferences, and any
 * other selector writes config data to a private file.
 */
package android.popper.app

import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import config.AppConfig
import app.remoteconfig.ConfigCache
import app.remoteconfig.ConfigData
import json.InputSourceWrapper
import resources.ResourceRegistry
import settings.FetchSettings
import streams.StreamReader
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.concurrent.Callable

/**
 * Holds the target, the job selector and the argument until call() runs. Nothing checks that
 * receiver and argument fit the selector, so a mismatch shows up as a ClassCastException at the
 * casts in the chosen branch.
 */
class TaskCallable(
    @JvmField val receiver: Any?,
    @JvmField val switching_field: Int,
    @JvmField val argument: Any?
) : Callable<Any?> {

    /**
     * Returns the loaded value for cases 0 to 3 and null for the two write jobs. Any exception
     * thrown by the chosen job passes to whatever runs the Callable, such as an executor's Future.
     */
    override fun call(): Any? {
        when (switching_field) {
            0 -> {
                val loader = receiver as ListLoader
                val context = argument as Context
                // Steps are reduced mod 128, so callState stays within 0..127; for example,
                // callCounter 50 gives 133, which is stored as 5.
                val entryStep = ListLoader.callCounter + 83
                ListLoader.callState = entryStep % 128
                val result: ListResult = try {
                    // Wraps whatever the loader's source returns for this context. Any Throwable
                    // from load, errors included, goes to the catch branch below.
                    val loaded = ListResult(loader.source.load(context))
                    val successStep = ListLoader.callState + 59
                    ListLoader.callCounter = successStep % 128
                    loaded
                } catch (failure: Throwable) {
                    val logger = loader.logger
                    val key = intArrayOf()
                    val keyStep = ListLoader.decodeCounter + 29
                    ListLoader.decodeState = keyStep % 128
                    val bytes = "".toByteArray(charset("ISO-8859-1"))
                    val holder = IndexHolder()
                    val start = key[0]
                    val length = key[1]
                    val shift = key[2]
                    val rotation = key[3]
                    val encoded = ListLoader.encodedChars
                    // Sized 18 to match the bound of the first decode loop, which fills one slot
                    // per pass.
                    val chars = CharArray(18)
                    val reversed = CharArray(length)
                    // Decodes the stored char table through reflectively loaded helpers
                    try {
                        var index = 0
                        // Each pass maps one stored char through a static single-int helper found
                        // by reflection. The parity of the new step picks the branch: odd steps
                        // move index down and even steps move it up.
                        while (index < 18) {
                            val step = ListLoader.decodeState + 93
                            ListLoader.decodeCounter = step % 128
                            if (step % 2 != 0) {
                                val current = encoded[index]
                                val cache = ReflectionCache.cache
                                // Resolved Method objects are kept in ReflectionCache.cache under
                                // a fixed integer key, so the class lookup and getMethod run only
                                // while that key is absent.
                                var method = cache[1053283699]
                                if (method == null) {
                                    val seed = (16278 - TextUtils.indexOf("", "", 0, 0)).toChar()
                                    val elapsedCpuTime = Process.getElapsedCpuTime()
                                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    method = (ReflectionCache.loadClass(
                                        seed,
                                        28 - elapsedCpuTime.compareTo(0L),
                                        if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                    cache[1053283699] = method
                                }
                                // Invoking with a null receiver requires the resolved method to be
                                // static.
                                chars[index] = (method as Method).invoke(null, current.code) as Char
                                index--
                            } else {
                                val current = encoded[index]
                                val cache = ReflectionCache.cache
                                var method = cache[1053283699]
                                if (method == null) {
                                    method = (ReflectionCache.loadClass(
                                        (View.getDefaultSize(0, 0) + 16278).toChar(),
                                        26 - TextUtils.indexOf("", '0', 0),
                                        View.MeasureSpec.getMode(0)
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                    cache[1053283699] = method
                                }
                                chars[index] = (method as Method).invoke(null, current.code) as Char
                                index++
                            }
                        }
                        var decoded = CharArray(length)
                        // Copies length chars from the 18-char table, starting at start; start
                        // plus length must not exceed 18, or arraycopy throws
                        // IndexOutOfBoundsException.
                        System.arraycopy(chars, start, decoded, 0, length)
                        val mixed = CharArray(length)
                        holder.index = 0
                        var previous = '\u0000'
                        // Each output char is combined with the previous output char by one of two
                        // static two-int helpers. The step parity and the flag byte at that
                        // position choose which helper. holder.index changes only through the
                        // helper called with holder, so this loop ends only when that helper
                        // advances it to length.
                        while (true) {
                            val position = holder.index
                            if (position >= length) {
                                decoded = mixed
                                break
                            }
                            val step = ListLoader.decodeState + 119
                            ListLoader.decodeCounter = step % 128
                            // bytes is indexed by position, so it must hold at least length
                            // entries.
                            if (if (step % 2 != 0) bytes[position] == 0.toByte() else bytes[position] == 1.toByte()) {
                                val current = decoded[position]
                                val cache = ReflectionCache.cache
                                var method = cache[2004696725]
                                if (method == null) {
                                    val helperClass = ReflectionCache.loadClass(
                                        (16278 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                        27 - View.combineMeasuredStates(0, 0),
                                        Process.myTid() shr 22
                                    ) as Class<*>
                                    method = helperClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    cache[2004696725] = method
                                }
                                mixed[position] = (method as Method).invoke(null, current.code, previous.code) as Char
                            } else {
                                val current = decoded[position]
                                val cache = ReflectionCache.cache
                                var method = cache[2147247834]
                                if (method == null) {
                                    val helperClass = ReflectionCache.loadClass(
                                        (16278 - View.MeasureSpec.getSize(0)).toChar(),
                                        27 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                        ViewConfiguration.getEdgeSlop() shr 16
                                    ) as Class<*>
                                    method = helperClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    cache[2147247834] = method
                                }
                                mixed[position] = (method as Method).invoke(null, current.code, previous.code) as Char
                            }
                            // Carries each freshly mixed char into the next position, chaining
                            // every output to the one before it.
                            previous = mixed[holder.index]
                            val cache = ReflectionCache.cache
                            var method = cache[-1972773799]
                            if (method == null) {
                                val seed = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 16278).toChar()
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                method = (ReflectionCache.loadClass(
                                    seed,
                                    27 - packedPositionForGroup.compareTo(0L),
                                    ViewConfiguration.getScrollBarFadeDuration() shr 16
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-1972773799] = method
                            }
                            (method as Method).invoke(null, holder, holder)
                        }
                        // Rotates left by rotation: with length 5 and rotation 2, split is 3, so
                        // ABCDE becomes CDEAB.
                        var position = 0
                        if (rotation > 0) {
                            val copy = CharArray(length)
                            System.arraycopy(decoded, 0, copy, 0, length)
                            val split = length - rotation
                            System.arraycopy(copy, 0, decoded, split, rotation)
                            System.arraycopy(copy, rotation, decoded, 0, split)
                        }
                        // Copies decoded back to front into reversed, so CDEAB becomes BAEDC.
                        while (true) {
                            holder.index = position
                            position = holder.index
                            if (position >= length) {
                                break
                            }
                            reversed[position] = decoded[length - position - 1]
                            position++
                        }
                        // An odd step subtracts key[3] from the current char and restarts the pass
                        // at position 0. An even step subtracts key[2] and moves on. The outer
                        // loop ends only when a pass reaches length.
                        if (shift > 0) {
                            outer@ while (true) {
                                holder.index = 0
                                while (true) {
                                    var current = holder.index
                                    if (current >= length) {
                                        break@outer
                                    }
                                    val step = ListLoader.decodeState + 69
                                    ListLoader.decodeCounter = step % 128
                                    if (step % 2 != 0) {
                                        reversed[current] = reversed[current] - key[3]
                                        break
                                    }
                                    reversed[current] = reversed[current] - key[2]
                                    current++
                                    holder.index = current
                                }
                            }
                        }
                    } catch (decodeFailure: Throwable) {
                        // Rethrows the cause when there is one, so an InvocationTargetException
                        // from a reflective helper surfaces as the helper's own exception.
                        throw decodeFailure.cause ?: decodeFailure
                    }
                    String(reversed)
                    // After the error is reported, this branch yields a result over an empty
                    // ArrayList instead of rethrowing the load failure.
                    logger.reportError()
                    ListResult(ArrayList())
                }
                // The parity of exitStep decides between returning and throwing. For example,
                // callState 5 gives 44, which is even, so the result is returned.
                val state = ListLoader.callState
                ListLoader.callCounter = (state + 1) % 128
                val exitStep = state + 39
                ListLoader.callCounter = exitStep % 128
                if (exitStep % 2 != 0) {
                    throw NullPointerException()
                }
                return result
            }
            1 -> {
                val loader = receiver as MapLoader
                val context = argument as Context
                // An odd entryStep still runs load and then throws. For example, callCounter 10
                // gives 83, which is odd, so the map is discarded. With 11, entryStep is 84,
                // callState becomes 84, and exitStep is 179, which is odd, so the map is returned.
                val entryStep = MapLoader.callCounter + 73
                MapLoader.callState = entryStep % 128
                if (entryStep % 2 != 0) {
                    loader.load(context)
                    throw NullPointerException()
                }
                val map = loader.load(context)
                val exitStep = MapLoader.callState + 95
                MapLoader.callCounter = exitStep % 128
                if (exitStep % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return map
            }
            2 -> {
                val json = receiver as String
                val cacheKey = argument as String
                // Encodes the JSON with the platform default charset and wraps the bytes in a
                // buffered in-memory source, so parsing reads no file or network. The key and the
                // true flag are passed through unchanged.
                val source = StreamReader.buffer(
                    StreamReader.source(ByteArrayInputStream(json.toByteArray(Charset.defaultCharset())))
                )
                return ResourceRegistry.fromReader(InputSourceWrapper(source), cacheKey, true)
            }
            // Hands the caller's stream over as is; this branch neither reads nor closes it
            // itself.
            3 -> return ResourceRegistry.fromStream(receiver as InputStream, argument as String)
            4 -> {
                val config = receiver as AppConfig
                val settings = argument as FetchSettings
                val metadata = config.metadata
                // Holding the metadata lock keeps both values written together relative to other
                // code that locks the same object. commit() writes synchronously, and its boolean
                // result is not checked.
                synchronized(metadata.lock) {
                    metadata.preferences.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds)
                        .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit()
                }
                return null
            }
            else -> {
                // Catches every selector other than 0 to 4, negatives included.
                val cache = receiver as ConfigCache
                val data = argument as ConfigData
                val storage = cache.storage
                // Locking storage serializes writers that share this storage object, so two saves
                // cannot interleave their bytes in the file.
                synchronized(storage) {
                    // Mode 0 is MODE_PRIVATE, which truncates any existing file of that name
                    // before the new contents are written.
                    val stream = storage.context.openFileOutput(storage.fileName, 0)
                    try {
                        // Writes the string form of contents as UTF-8 in one call; the finally
                        // block closes the stream even if this write throws.
                        stream.write(data.contents.toString().toByteArray(charset("UTF-8")))
                    } finally {
                        stream.close()
                    }
                }
                return null
            }
        }
    }
}
