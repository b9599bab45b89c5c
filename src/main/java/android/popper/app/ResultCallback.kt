/*
 * Reports how a LoadRequest ended. onSuccess logs an event with the label and the response code,
 * then has the listener resolve its profile and reset. onFailure dispatches the exception and logs
 * the size of the request payload. Every event name and map key comes from decodeString, which
 * rebuilds a string from a key byte, an encoded text and a length, and writes it into a
 * one-element array. The companion's sequence counters are shared by all instances and rewritten
 * on every call, so they hold no per-callback state.
 */
package android.popper.app

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import boot.BootFlags
import app.flow.MathUtil
import java.lang.reflect.Method
import kotlin.Pair

/**
 * Both constructor values are optional. A null label skips the success event, and a null listener
 * skips profile resolution and reset.
 */
class ResultCallback(@JvmField val label: String?, @JvmField val listener: ProfileStore?) : LoadCallback {
    init {
        val flag = BootFlags.level
    }

    companion object {
        /**
         * Source characters for the lookup grid. decodeString maps one entry per slot through a
         * reflective method.
         */
        @JvmField
        val charTable = charArrayOf()
        /**
         * Four counters shared across all calls. Each update stores (another counter + constant) %
         * 128, so every value stays in 0..127.
         */
        @JvmField
        var sequenceC = 0
        @JvmField
        var sequenceB = 1
        @JvmField
        var sequenceA = 0
        @JvmField
        var sequenceD = 1

        /** Decodes [encoded] with [key] into out[0], using a 36-entry lookup table built through reflection. */
        @JvmStatic
        fun decodeString(key: Byte, encoded: String, length: Int, out: Array<Any?>) {
            val entry = sequenceD + 95
            sequenceA = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            val chars = encoded.toCharArray()
            val state = DecodeState()
            val table = charTable
            val offset = sequenceA + 31
            sequenceD = offset % 128
            // The lookup is addressed as a grid with modulus columns, using the index row *
            // modulus + column. Each cell holds the reflective mapping of the matching charTable
            // entry.
            val lookup = CharArray(36)
            var index = if (offset % 2 == 0) 1 else 0
            while (index < 36) {
                val source = table[index]
                val decoded = try {
                    val cache = ReflectionCache.methods
                    // The reflective Method is cached in ReflectionCache.methods under a fixed
                    // key. The class is loaded and the method looked up only when the slot is
                    // empty, and later calls reuse the cached entry.
                    var method = cache[1053164535]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (16278 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            27 - KeyEvent.normalizeMetaState(0),
                            Color.blue(0)
                        ) as Class<*>).getMethod("", Int::class.java)
                        cache[1053164535] = method
                    }
                    (method as Method).invoke(null, source.code) as Char
                } catch (error: Throwable) {
                    // Method.invoke wraps exceptions thrown by its target in
                    // InvocationTargetException. Rethrowing the cause surfaces the original error,
                    // and the wrapper itself is thrown when there is no cause.
                    throw error.cause ?: error
                }
                lookup[index] = decoded
                index++
            }
            // The same cached method, called with a fixed argument, yields the grid width. Its
            // char code serves as the modulus for all row and column arithmetic below.
            val modulus = try {
                val cache = ReflectionCache.methods
                var method = cache[1053164535]
                if (method == null) {
                    val classKey = (KeyEvent.getDeadChar(0, 0) + 16278).toChar()
                    val classLength = 27 - Color.alpha(0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = (ReflectionCache.loadClass(classKey, classLength, 1 - maxVolume.compareTo(0.0f)) as Class<*>)
                        .getMethod("", Int::class.java)
                    cache[1053164535] = method
                }
                ((method as Method).invoke(null, 38774) as Char).code
            } catch (error: Throwable) {
                throw error.cause ?: error
            }
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length, one trailing char falls outside the pairs and is only shifted
            // down by key. For length 5, pairedLength is 4 and result[4] = chars[4] - key. The
            // encoded text must hold at least length characters.
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (chars[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            // Characters are handled two at a time. state.position advances by 2 after each pair,
            // so each iteration fills both result slots of its pair.
            if (pairedLength > 1) {
                state.position = 0
                while (true) {
                    var pos = state.position
                    if (pos >= pairedLength) {
                        break
                    }
                    val step = sequenceD + 81
                    sequenceA = step % 128
                    state.first = chars[pos]
                    state.second = if (step % 2 != 0) chars[pos shl 1] else chars[pos + 1]
                    // An identical pair bypasses the grid, and each char is shifted down by key
                    // alone, as with the odd tail.
                    if (state.first == state.second) {
                        result[pos] = (state.first.code - key).toChar()
                        pos++
                        result[pos] = (state.second.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methods
                        // This reflective call receives state and modulus. Its int result is
                        // compared with state.secondColumn to choose one of three grid cases.
                        val column = try {
                            var method = cache[690557596]
                            if (method == null) {
                                val classKey = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 16278).toChar()
                                val classLength = 27 - (ViewConfiguration.getEdgeSlop() shr 16)
                                val elapsedCpuTime = Process.getElapsedCpuTime()
                                val loaded = ReflectionCache.loadClass(classKey, classLength, 1 - elapsedCpuTime.compareTo(0L)) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.java
                                method = loaded.getMethod(
                                    "",
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[690557596] = method
                            }
                            (method as Method).invoke(
                                null,
                                state, state, modulus, state, state, modulus, state,
                                state, modulus, state, state, modulus, state
                            ) as Int
                        } catch (error: Throwable) {
                            throw error.cause ?: error
                        }
                        val secondColumn = state.secondColumn
                        // First case: the returned column matches secondColumn. A second
                        // reflective call supplies the first output index, and the second index
                        // comes straight from secondRow and secondColumn. For example, row 2,
                        // column 3 with modulus 6 gives index 15.
                        if (column == secondColumn) {
                            val firstIndex = try {
                                var method = cache[1218822193]
                                if (method == null) {
                                    val classKey = (View.MeasureSpec.getMode(0) + 16278).toChar()
                                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val loaded = ReflectionCache.loadClass(
                                        classKey,
                                        globalActionKeyTimeout.compareTo(0L) + 26,
                                        TextUtils.getOffsetBefore("", 0)
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    val intType = Int::class.java
                                    method = loaded.getMethod(
                                        "",
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[1218822193] = method
                                }
                                (method as Method).invoke(
                                    null,
                                    state, state, modulus, modulus, state, state,
                                    modulus, modulus, state, modulus, state
                                ) as Int
                            } catch (error: Throwable) {
                                throw error.cause ?: error
                            }
                            val secondIndex = state.secondRow * modulus + state.secondColumn
                            val at = state.position
                            result[at] = lookup[firstIndex]
                            result[at + 1] = lookup[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Second case: both chars share a row. Each column is passed through
                            // MathUtil.wrapIndex(column, modulus, 1, modulus) and written back to
                            // state before the two lookups.
                            if (firstRow == secondRow) {
                                val firstColumn = MathUtil.wrapIndex(state.firstColumn, modulus, 1, modulus)
                                state.firstColumn = firstColumn
                                val nextSecondColumn = MathUtil.wrapIndex(secondColumn, modulus, 1, modulus)
                                state.secondColumn = nextSecondColumn
                                val at = state.position
                                result[at] = lookup[firstRow * modulus + firstColumn]
                                result[at + 1] = lookup[secondRow * modulus + nextSecondColumn]
                            } else {
                                val secondIndex = secondRow * modulus + state.firstColumn
                                val at = state.position
                                result[at] = lookup[firstRow * modulus + secondColumn]
                                result[at + 1] = lookup[secondIndex]
                            }
                        }
                    }
                    state.position += 2
                }
            }
            // A final pass XORs every output char with the fixed mask 0x359a. This covers grid
            // results, equal pairs and the odd tail alike, before the String is built.
            for (i in 0 until length) {
                val round = sequenceA + 25
                sequenceD = round % 128
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The result is delivered through out[0] instead of a return value. Callers pass a
            // fresh one-element array and cast the entry to String.
            out[0] = String(result)
        }
    }

    override fun onSuccess(request: LoadRequest) {
        // The response code is converted to text up front, so the event map stores its string
        // form.
        val body = request.responseCode.toString()
        val label = this.label
        // Logging needs a label. The event name and both keys are decoded first, then the map
        // pairs the label and the response text under those keys.
        if (label != null) {
            val phase = sequenceC + 87
            sequenceB = phase % 128
            val instance = DiagnosticsHelper.getInstance()
            val b1 = (View.resolveSizeAndState(0, 0, 0) + 100).toByte()
            val i1 = ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 42
            val out1 = arrayOfNulls<Any>(1)
            decodeString(b1, "", i1, out1)
            // intern returns the canonical instance, so repeated decodes of the same name share
            // one String object.
            val eventName = (out1[0] as String).intern()
            val b2 = (74 - Gravity.getAbsoluteGravity(0, 0)).toByte()
            val i2 = 10 - (KeyEvent.getMaxKeyCode() shr 16)
            val out2 = arrayOfNulls<Any>(1)
            decodeString(b2, "", i2, out2)
            val labelKey = (out2[0] as String).intern()
            val labelPair = Pair(labelKey, label)
            val b3 = (Color.argb(0, 0, 0, 0) + 57).toByte()
            val i3 = TextUtils.lastIndexOf("", '0', 0) + 13
            val out3 = arrayOfNulls<Any>(1)
            decodeString(b3, "", i3, out3)
            val codeKey = (out3[0] as String).intern()
            instance.logData(eventName, mapOf(labelPair, Pair(codeKey, body)))
        }
        val phase = sequenceB + 11
        sequenceC = phase % 128
        if (phase % 2 != 0) {
            throw NullPointerException()
        }
        View.combineMeasuredStates(0, 0)
        ViewConfiguration.getMinimumFlingVelocity()
        request.responseCode
        val next = sequenceC + 119
        sequenceB = next % 128
        // The listener runs only after the optional logging step. handleProfileResolution is
        // called before reset, and a null listener skips both.
        val listener = this.listener
        if (listener != null) {
            ViewConfiguration.getTapTimeout()
            Color.blue(0)
            listener.handleProfileResolution()
            listener.reset()
            val last = sequenceB + 85
            sequenceC = last % 128
            if (last % 2 != 0) {
                throw NullPointerException()
            }
        }
    }

    override fun onFailure(request: LoadRequest?, error: Exception) {
        val phase = sequenceC + 69
        sequenceB = phase % 128
        SystemClock.elapsedRealtime()
        Color.alpha(0)
        // The request is dereferenced with !!, so a null request throws NullPointerException here,
        // before anything is dispatched or logged.
        request!!.responseCode
        // DiagnosticsHelper.dispatch takes its arguments packed in an array: the helper instance,
        // a decoded name and the exception. Three ints follow, the last taken from the current
        // time, and the Boolean result is not used.
        val dispatchArgs = arrayOfNulls<Any>(3)
        dispatchArgs[0] = DiagnosticsHelper.getInstance()
        val b1 = (121 - SystemClock.uptimeMillis().compareTo(0L)).toByte()
        val i1 = 39 - Process.getElapsedCpuTime().compareTo(0L)
        val out1 = arrayOfNulls<Any>(1)
        decodeString(b1, "", i1, out1)
        dispatchArgs[1] = (out1[0] as String).intern()
        dispatchArgs[2] = error
        DiagnosticsHelper.dispatch(dispatchArgs, -2127574198, 2127574201, System.currentTimeMillis().toInt()) as Boolean
        val instance = DiagnosticsHelper.getInstance()
        val b2 = (ViewConfiguration.getScrollFriction().compareTo(0.0f) + 62).toByte()
        val i2 = ExpandableListView.getPackedPositionGroup(0L) + 43
        val out2 = arrayOfNulls<Any>(1)
        decodeString(b2, "", i2, out2)
        val eventName = (out2[0] as String).intern()
        val b3 = (42 - ExpandableListView.getPackedPositionGroup(0L)).toByte()
        val i3 = TypedValue.complexToFloat(0).compareTo(0.0f) + 4
        val out3 = arrayOfNulls<Any>(1)
        decodeString(b3, "", i3, out3)
        val sizeKey = (out3[0] as String).intern()
        val flowStep = LoadRequest.flowCounter + 1
        var flowValue = flowStep % 128
        LoadRequest.flowState = flowValue
        if (flowStep % 2 != 0) {
            val crash = 17 / 0
        }
        flowValue += 125
        LoadRequest.flowCounter = flowValue % 128
        // The failure event records the payload size. When content() returns null, size stays null
        // and size.toString() logs the text "null" rather than a number.
        val bytes = request.payload.content()
        var size: Int? = null
        if (bytes != null) {
            val check = sequenceB + 9
            sequenceC = check % 128
            if (check % 2 != 0) {
                throw NullPointerException()
            }
            size = bytes.size
        }
        // The size event is logged after the dispatch above, so a failure goes through both
        // channels, in that order.
        instance.logData(eventName, mapOf(Pair(sizeKey, size.toString())))
        val last = sequenceB + 39
        sequenceC = last % 128
    }
}
