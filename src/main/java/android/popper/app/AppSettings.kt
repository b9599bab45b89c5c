/*
 * Keeps app values in a preferences-backed store, with keys built by running decode to get a
 * prefix string and appending a caller's suffix. decode builds a string from the shared buffer
 * table. It maps each table char through a reflectively found method, copies a slice, and rewrites
 * each char with one of two methods chosen per index. It then may rotate, reverse and shift the
 * result. getLong reads a long under a prefixed key, and dispatch either writes a long or reads a
 * boolean flag, depending on an arithmetic test of its three int arguments. The companion counters
 * are rewritten modulo 128 by these methods and feed the parity checks in decode and dispatch.
 */
package android.popper.app

import android.content.Context
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * The context is asserted non-null with !!, so a null context throws NullPointerException before
 * SettingsStore runs. The store name passed up is the interned string that decode leaves in
 * out[0].
 */
class AppSettings(context: Context?) : SettingsStore(context!!, run {
    /**
     * decode returns nothing and hands back its string through slot 0 of the array it is given, so
     * a one-slot array is made for it.
     */
    val out = arrayOfNulls<Any>(1)
    decode(false, intArrayOf(), "", out)
    (out[0] as String).intern()
}) {
    // Builds the key as the decoded prefix followed by s and reads it through EventDao with -1L as
    // the default argument. The cast throws ClassCastException if preferences() returns something
    // that is not an EventDao.
    fun getLong(s: String): Long {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decode(false, intArrayOf(), "", out)
        val key = (out[0] as String).intern() + s
        val value = (prefs as EventDao).getMessionLong(key, -1L)
        // Only a counter is updated here; the value read is returned unchanged.
        val step = flowToggle + 99
        flowCounter = step % 128
        return value
    }

    companion object {
        /**
         * Holds the shared instance that getInstance returns and setInstance replaces; it stays
         * null until something assigns it.
         */
        @JvmField
        var current: AppSettings? = null

        /**
         * The source table for decode. When it is null the mapping step is skipped and the
         * unmapped table is sliced directly.
         */
        @JvmField
        var buffer: CharArray? = null

        // Counters that steer the branches taken below.
        @JvmField
        var flowCounter: Int = 0

        @JvmField
        var decodeCounter: Int = 0

        @JvmField
        var decodeToggle: Int = 1

        @JvmField
        var flowToggle: Int = 1

        /**
         * Runs on first access to the companion, which happens before decode can run, so buffer is
         * already set. With flowCounter at 0, flowToggle becomes 73.
         */
        init {
            initTable()
            val step = flowCounter + 73
            flowToggle = step % 128
        }

        // Rebuilds an encoded string from the shared table and stores it in objArr[0].
        @JvmStatic
        fun decode(z: Boolean, iArr: IntArray, s: String, objArr: Array<Any?>) {
            // The bytes act as per-position selectors: a 1 at an index picks the first
            // two-argument method, and any other value picks the second.
            val bytes: ByteArray? = s.toByteArray(charset(""))
            val h = Holder()
            // iArr must hold at least start, length, shift and rotation in that order; the shift
            // loop also reads iArr[4].
            val start = iArr[0]
            val length = iArr[1]
            val shift = iArr[2]
            val rotation = iArr[3]
            var table = buffer
            // Every table char is passed through a single-int method. The method is looked up once
            // and kept in methodCache under a fixed key, so later calls skip the reflection
            // lookup.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = table[i]
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(c.code)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[1053283699]
                        if (method == null) {
                            val c2 = (16277 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.findClass(c2,
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 27,
                                ViewConfiguration.getWindowTouchSlop() shr 8) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            methodCache[1053283699] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (th: Throwable) {
                        // Rethrows the underlying cause so callers see the invoked method's own
                        // exception rather than the reflection wrapper.
                        throw th.cause ?: th
                    }
                    mapped[i] = charValue
                }
                table = mapped
            }
            var chars = CharArray(length)
            // Copies length chars starting at start; System.arraycopy throws
            // IndexOutOfBoundsException if that range runs past the table.
            System.arraycopy(table, start, chars, 0, length)
            if (bytes != null) {
                val out = CharArray(length)
                h.index = 0
                var previous = '\u0000'
                while (true) {
                    val index = h.index
                    if (index >= length) {
                        chars = out
                        break
                    }
                    if (bytes[index].toInt() == 1) {
                        val ch = chars[index]
                        val charValue: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = ch.code
                            val methodCache = ReflectionCache.methodCache
                            var method = methodCache[2004696725]
                            if (method == null) {
                                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val maxVolume = AudioTrack.getMaxVolume()
                                val cls = ReflectionCache.findClass(
                                    (16279 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                    (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 28,
                                    (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1) as Class<*>
                                method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                methodCache[2004696725] = method
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        out[index] = charValue
                    } else {
                        val ch = chars[index]
                        val charValue: Char
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = previous.code
                            args[0] = ch.code
                            val methodCache = ReflectionCache.methodCache
                            var method = methodCache[2147247834]
                            if (method == null) {
                                val cls = ReflectionCache.findClass((16277 - TextUtils.indexOf("", '0')).toChar(),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 27,
                                    ViewConfiguration.getMaximumFlingVelocity() shr 16) as Class<*>
                                method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                methodCache[2147247834] = method
                            }
                            charValue = (method as Method).invoke(null, *args) as Char
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        out[index] = charValue
                    }
                    // The loop exits only when h.index reaches length, and the only thing in this
                    // loop body that can change h.index is the reflective call below, which
                    // receives h.
                    previous = out[h.index]
                    try {
                        val args = arrayOf<Any?>(h, h)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-1972773799]
                        if (method == null) {
                            method = (ReflectionCache.findClass((16277 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                KeyEvent.keyCodeFromString("") + 27, TextUtils.lastIndexOf("", '0', 0) + 1) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            methodCache[-1972773799] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
            }
            // Rotates left by rotation. For example, with length 5, rotation 2 and "abcde", split
            // is 3: "ab" moves to positions 3..4 and "cde" moves to 0..2, giving "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the chars in place of the old array, so "abc" becomes "cba".
            if (z) {
                val reversed = CharArray(length)
                h.index = 0
                decodeToggle = (decodeCounter + 11) % 128
                while (true) {
                    val index = h.index
                    if (index >= length) {
                        break
                    }
                    decodeToggle = (decodeCounter + 17) % 128
                    reversed[index] = chars[length - index - 1]
                    h.index = index + 1
                }
                chars = reversed
            }
            // The parity of decodeToggle + 71 picks the operation. When the sum is odd, the char
            // is unsigned-shifted right by iArr[4] and the same index is visited again. When it is
            // even, shift is subtracted and the index advances. For example, with decodeToggle 1
            // the sum is 72, which is even, so 'd' with shift 3 becomes 'a'.
            if (shift > 0) {
                var index = 0
                while (true) {
                    h.index = index
                    index = h.index
                    if (index >= length) {
                        break
                    }
                    val step = decodeToggle + 71
                    decodeCounter = step % 128
                    if (step % 2 != 0) {
                        chars[index] = (chars[index].code ushr iArr[4]).toChar()
                        continue
                    }
                    chars[index] = (chars[index].code - iArr[2]).toChar()
                    index++
                }
            }
            objArr[0] = String(chars)
        }

        @JvmStatic
        fun getInstance(): AppSettings? {
            val step = flowCounter + 15
            flowToggle = step % 128
            val toggle = flowToggle
            val instance = current
            flowCounter = (toggle + 89) % 128
            return instance
        }

        @JvmStatic
        fun setInstance(appSettings: AppSettings?) {
            val toggle = flowToggle
            flowCounter = (toggle + 45) % 128
            current = appSettings
            flowCounter = (toggle + 17) % 128
        }

        // Stores a long for args[1] when the selector does not evaluate to 1, otherwise reads a stored flag.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Boolean? {
            val either = first or second
            val notFirst = first.inv()
            val mixed = notFirst or third.inv()
            val none = (third or either).inv()
            var result: Boolean? = null
            // Worked examples: for first=1, second=0, third=0 the terms are -1004, 1004, -502, 0
            // and 503, which sum to 1, so the boolean read is taken. For first=second=third=0 the
            // terms are -502 and 502, which sum to 0, so the long is written.
            if (((mixed or second).inv() or none) * 502 + (((second.inv() or notFirst).inv() or mixed.inv() or none) * -502 + (either * -502 + (second * 503 + first * 503))) != 1) {
                val settings: SettingsStore = args[0] as AppSettings
                val s = args[1] as String
                val longValue = (args[2] as Number).toLong()
                val prefs = settings.preferences()
                val out = arrayOfNulls<Any>(1)
                decode(false, intArrayOf(), "", out)
                val key = (out[0] as String).intern() + s
                (prefs as EventDao).putLong(key, longValue)
                val step = flowToggle + 3
                flowCounter = step % 128
            } else {
                val settings: SettingsStore = args[0] as AppSettings
                val step = flowCounter + 19
                flowToggle = step % 128
                val parity = step % 2
                val prefs = settings.preferences()
                val flag: Boolean
                // The parity of flowCounter + 19 picks the default passed to getMessionBoolean:
                // true when it is even and false when it is odd.
                if (parity == 0) {
                    val out = arrayOfNulls<Any>(1)
                    decode(false, intArrayOf(), "", out)
                    val key = (out[0] as String).intern()
                    flag = (prefs as EventDao).getMessionBoolean(key, true)
                } else {
                    val out = arrayOfNulls<Any>(1)
                    decode(false, intArrayOf(), "", out)
                    val key = (out[0] as String).intern()
                    flag = (prefs as EventDao).getMessionBoolean(key, false)
                }
                val next = flowCounter + 1
                flowToggle = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                result = flag
            }
            return result
        }

        @JvmStatic
        fun initTable() {
            buffer = charArrayOf()
        }
    }
}
