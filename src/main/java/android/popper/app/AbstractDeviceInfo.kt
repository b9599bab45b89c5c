/*
 * Gathers device and app identifiers for an AppSource. The constructor turns a secure-settings
 * value into an ID: it hashes that value with a decoded prefix, or falls back to a decoded
 * default. Instance methods expose the model, a session token and the package name. The static
 * dispatch runs one of several operations chosen by its integer arguments. Every method reads and
 * rewrites four shared static counters kept modulo 128, and several throw when a counter-derived
 * value has a given parity, so outcomes depend on the order in which earlier calls advanced that
 * state. Strings come from decodeString and decodeBlock, which map characters through reflected
 * methods cached in ReflectionCache under integer keys.
 */
package android.popper.app

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Every constructor argument is kept as a public field. Only model is mutable, because dispatch
 * with selector 1 replaces it.
 */
abstract class AbstractDeviceInfo(
    @JvmField val context: Context,
    @JvmField val prefix: String,
    @JvmField val suffix: String,
    @JvmField var model: String,
    @JvmField val separator: String,
    @JvmField val flags: Int,
    @JvmField val label: String,
    @JvmField val tags: Array<String>,
    @JvmField val extra: String?
) : AppSource {
    @JvmField
    var note: String? = null

    /**
     * Cleared in the constructor and replaced by setSessionToken.
     */
    @JvmField
    var cachedValue: String? = null

    /**
     * After construction this holds the derived ID (hash, decoded default or decoded fallback)
     * rather than the raw setting.
     */
    @JvmField
    var androidId: String? = null

    init {
        cachedValue = null
        // Worked example with the initial counters (otherCounter 0, nextCounter 1): first = 66, so
        // otherCounter = 66 and no throw; second = 2, so otherCounter = 2 and no throw; third
        // becomes 9, so nextCounter = 9.
        val seed = nextCounter
        val first = seed + 65
        otherCounter = first % 128
        // Construction fails with NullPointerException whenever seed is even, because seed + 65 is
        // then odd.
        if (first % 2 != 0) {
            throw NullPointerException()
        }
        val second = seed + 1
        var third = second % 128
        otherCounter = third
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        third += 7
        nextCounter = third % 128
        if (androidId == null) {
            try {
                // The application context is used so the lookup doesn't depend on which context
                // the caller passed.
                val resolver = context.applicationContext.contentResolver
                val keyOut = arrayOfNulls<Any>(1)
                decodeString("", (ViewConfiguration.getTouchSlop() shr 8) + 127, keyOut)
                // The settings key is itself produced by decodeString through the single-slot
                // output array; intern() yields the canonical String instance for it.
                androidId = Settings.Secure.getString(resolver, (keyOut[0] as String).intern())
                val result: String
                // A non-empty value is prefixed with another decoded string, and the concatenation
                // is passed to HashUtils.digest. Only that digest is kept.
                if (!TextUtils.isEmpty(androidId)) {
                    val prefixOut = arrayOfNulls<Any>(1)
                    decodeString("", 127 - (ViewConfiguration.getFadingEdgeLength() shr 16), prefixOut)
                    result = HashUtils.digest(
                        StringBuilder().append((prefixOut[0] as String).intern()).append(androidId).toString()
                    )
                } else {
                    // With no setting value, the parity of otherCounter + 55 chooses which of two
                    // decode offsets produces the stored default.
                    val step = otherCounter + 55
                    nextCounter = step % 128
                    val emptyOut = arrayOfNulls<Any>(1)
                    if (step % 2 == 0) {
                        decodeString("", 38 ushr (ViewConfiguration.getScrollBarFadeDuration() % 73), emptyOut)
                    } else {
                        decodeString("", (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 127, emptyOut)
                    }
                    result = (emptyOut[0] as String).intern()
                }
                // Assigning here replaces the raw setting, so the raw value never outlives this
                // block.
                androidId = result
            } catch (e: Throwable) {
                // Falls back to a decoded default when the setting cannot be read
                val fallbackOut = arrayOfNulls<Any>(1)
                // Any Throwable lands here, including a failed cast of the decoded key or a
                // resolver failure.
                decodeString("", 127 - Color.alpha(0), fallbackOut)
                androidId = (fallbackOut[0] as String).intern()
            }
        }
    }

    /**
     * Reads model first, then throws when otherCounter + 103 is even, that is, when otherCounter
     * is odd. For example, otherCounter 2 gives next = 105, so the call returns the model and
     * leaves nextCounter at 105.
     */
    fun modelName(): String {
        val seed = otherCounter
        val step = seed + 89
        nextCounter = step % 128
        val current = model
        val next = seed + 103
        nextCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return current
    }

    /**
     * The token is stored before the parity check, so cachedValue changes even when the method
     * then throws ArithmeticException. It throws when otherCounter is odd. With otherCounter 2:
     * step 17, nextCounter 17, no throw, then otherCounter becomes 98.
     */
    fun setSessionToken(token: String) {
        val step = otherCounter + 15
        nextCounter = step % 128
        val selector = step % 2
        cachedValue = token
        if (selector == 0) {
            throw ArithmeticException("/ by zero")
        }
        val next = nextCounter + 81
        otherCounter = next % 128
    }

    /**
     * Declared final so subclasses can't change how the AppSource package name is resolved. It
     * always comes from the application context.
     */
    final override fun getPackageName(): String {
        val step = otherCounter + 69
        nextCounter = step % 128
        val packageName = context.applicationContext.packageName
        val next = nextCounter + 125
        otherCounter = next % 128
        return packageName
    }

    companion object {
        // Counters that steer the branch selection in the methods of this class
        @JvmField
        var otherCounter = 0

        @JvmField
        var nextCounter = 1

        @JvmField
        var callCounter = 0

        @JvmField
        var lastCounter = 1

        @JvmField
        val charTable = charArrayOf()

        /**
         * Builds a 25-character alphabet by passing each charTable entry through a reflected
         * int-to-char method. It then fetches an integer key from another reflected method and
         * decodes value's bytes. Each output character is alphabet[byte + offset] minus key. The
         * result is returned through output[0], because the method itself returns nothing.
         */
        @JvmStatic
        fun decodeString(value: String, offset: Int, output: Array<Any?>) {
            val bytes = value.toByteArray(charset(""))
            val cursor = DecodeCursor()
            val table = charTable
            val chars = CharArray(25)
            var index = 0
            while (index < 25) {
                val step = lastCounter + 97
                callCounter = step % 128
                if (step % 2 != 0) {
                    val mapped: Char
                    try {
                        val args = arrayOf<Any?>(table[index].code)
                        val cache = ReflectionCache.methods
                        // Each reflected Method is resolved once via ReflectionCache.resolveClass
                        // and stored under its integer key. Later calls reuse the cached Method,
                        // so the class-resolution arguments are evaluated only on a cache miss.
                        var method = cache.get(1053015580)
                        if (method == null) {
                            method = (ReflectionCache.resolveClass(
                                ((ViewConfiguration.getWindowTouchSlop() shr 8) + 16278).toChar(),
                                27 - Color.blue(0),
                                ViewConfiguration.getEdgeSlop() shr 16
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache.put(1053015580, method)
                        }
                        mapped = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps target exceptions. Rethrowing the cause lets callers
                        // see the original exception type, for example the Throwable the
                        // constructor catches.
                        throw e.cause ?: e
                    }
                    // The odd-step branch stores the mapped character and goes back to the loop
                    // head without touching index.
                    chars[index] = mapped
                    continue
                }
                val mapped: Char
                try {
                    val args = arrayOf<Any?>(table[index].code)
                    val cache = ReflectionCache.methods
                    var method = cache.get(1053015580)
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (KeyEvent.normalizeMetaState(0) + 16278).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 27,
                            ViewConfiguration.getScrollBarFadeDuration() shr 16
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache.put(1053015580, method)
                    }
                    mapped = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = mapped
                // Only this branch advances index, so the alphabet is complete once 25 characters
                // have been stored through it.
                index++
            }

            val key: Int
            try {
                val args = arrayOf<Any?>(915690755)
                val cache = ReflectionCache.methods
                var method = cache.get(1052955998)
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        (16278 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                        (android.os.Process.myPid() shr 22) + 27,
                        View.MeasureSpec.getMode(0)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache.put(1052955998, method)
                }
                // The key is subtracted from every alphabet code below, so all output characters
                // shift by the same amount.
                key = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = lastCounter + 93
            callCounter = step % 128

            // The output has exactly one character per input byte. An empty byte array gives an
            // empty string straight away.
            cursor.length = bytes.size
            val decoded = CharArray(cursor.length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                val length = cursor.length
                if (position >= length) {
                    output[0] = String(decoded)
                    return
                }
                // Reads the input bytes from the end towards the start
                decoded[position] = (chars[bytes[(length - 1) - position] + offset].code - key).toChar()
                try {
                    // The reflected method receives the cursor twice. Nothing else in this loop
                    // changes cursor.position, so the loop's progress depends on that call.
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.methods
                    var method = cache.get(203959887)
                    if (method == null) {
                        val first = (16278 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                        val second = AndroidCharacter.getMirror('0').code - 21
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.resolveClass(
                            first,
                            second,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(203959887, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        @JvmStatic
        fun decodeBlock(base: Int, length: Int, reverse: Boolean, value: String, rotation: Int, output: Array<Any?>) {
            val step = callCounter + 93
            lastCounter = step % 128
            // Throws before any work when callCounter + 93 is even, so no partial output is
            // written.
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val source = value.toCharArray()
            val cursor = ShiftCursor()
            var buffer = CharArray(length)
            cursor.position = 0
            while (true) {
                val position = cursor.position
                if (position >= length) {
                    break
                }
                cursor.current = source[position]
                val shifted = (base + cursor.current.code).toChar()
                buffer[position] = shifted
                val cache = ReflectionCache.methods
                val mapped: Char
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = -774811589
                    args[0] = shifted.code
                    var method = cache.get(721736744)
                    if (method == null) {
                        val target = ReflectionCache.resolveClass(
                            ((ViewConfiguration.getTapTimeout() shr 16) + 16278).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 28,
                            android.os.Process.myPid() shr 22
                        ) as Class<*>
                        method = target.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache.put(721736744, method)
                    }
                    mapped = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mapped character overwrites the shifted one stored just above, so only the
                // mapped value survives.
                buffer[position] = mapped
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = cache.get(-1191053526)
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionCache.resolveClass(
                            (16278 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toChar(),
                            TextUtils.indexOf("", '0') + 28,
                            TextUtils.indexOf("", '0', 0, 0) + 1
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(-1191053526, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Left rotation through a copy. For "abcd" with rotation 1, copy[0] goes to buffer[3]
            // and copy[1..3] go to buffer[0..2], giving "bcda". A rotation larger than length
            // makes the copy length negative and arraycopy throws.
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(buffer, 0, copy, 0, length)
                System.arraycopy(copy, 0, buffer, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, buffer, 0, length - cursor.rotation)
            }
            // The loop writes reversed[p] from buffer[length - p - 1]. Starting at position 0,
            // "bcda" becomes "adcb".
            if (reverse) {
                val reverseStep = callCounter + 103
                lastCounter = reverseStep % 128
                val reversed: CharArray
                if (reverseStep % 2 == 0) {
                    reversed = CharArray(length)
                    cursor.position = 1
                } else {
                    reversed = CharArray(length)
                    cursor.position = 0
                }
                while (true) {
                    val position = cursor.position
                    if (position >= length) {
                        val next = lastCounter + 55
                        callCounter = next % 128
                        // Swapping in the reversed array means output[0] below is built from it
                        // rather than from the rotated buffer.
                        buffer = reversed
                        break
                    }
                    reversed[position] = buffer[length - position - 1]
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methods
                        var method = cache.get(-1191053526)
                        if (method == null) {
                            val first = (ExpandableListView.getPackedPositionType(0L) + 16278).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            method = (ReflectionCache.resolveClass(
                                first,
                                27 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                View.combineMeasuredStates(0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache.put(-1191053526, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            output[0] = String(buffer)
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            val notSecond = second.inv()
            val notThird = third.inv()
            // Branch selector computed from the three arguments
            val selector = (first or second).inv() * 933 +
                (((notSecond or first).inv() or (notSecond or notThird).inv()) * 933 +
                    (((first.inv() or notThird).inv() or notSecond) * -933 + (second * -932 + first * 934)))
            var result: Any? = null
            if (selector != 1) {
                if (selector != 2) {
                    if (selector != 3) {
                        // Any selector other than 1, 2 or 3 returns Build.MODEL. It throws
                        // ArithmeticException instead when otherCounter + 109 is even.
                        val step = otherCounter + 109
                        nextCounter = step % 128
                        val deviceModel: String
                        if (step % 2 == 0) {
                            deviceModel = Build.MODEL
                            throw ArithmeticException("/ by zero")
                        } else {
                            deviceModel = Build.MODEL
                        }
                        result = deviceModel
                    } else {
                        // Selector 3 expects args[0] to be an AbstractDeviceInfo and reads its
                        // app's version code.
                        val instance = args[0] as AbstractDeviceInfo
                        val step = otherCounter + 25
                        nextCounter = step % 128
                        val branch = step % 2
                        try {
                            val versionCode: Long
                            // longVersionCode exists from API 28. The threshold used depends on
                            // the parity of the counter step, and the other path uses the int
                            // versionCode widened to Long.
                            if (if (branch == 0) Build.VERSION.SDK_INT >= 102 else Build.VERSION.SDK_INT >= 28) {
                                versionCode = instance.context.packageManager
                                    .getPackageInfo(instance.context.applicationContext.packageName, 0)
                                    .longVersionCode
                            } else {
                                versionCode = instance.context.packageManager
                                    .getPackageInfo(instance.context.applicationContext.packageName, 0)
                                    .versionCode.toLong()
                                val next = nextCounter + 69
                                otherCounter = next % 128
                            }
                            // The Long is boxed into result. A lookup failure leaves result null.
                            result = versionCode
                        } catch (e: Exception) {
                            // The result stays null when the package info cannot be read
                        }
                    }
                } else {
                    // Selector 2 expects args[0] to be a mutable HashMap and adds three entries
                    // whose keys come from decodeBlock.
                    @Suppress("UNCHECKED_CAST")
                    val map = args[0] as HashMap<String, Any>
                    val step = otherCounter + 75
                    nextCounter = step % 128
                    val uptimeMillis = SystemClock.uptimeMillis()
                    // Each block's base, length and rotation are computed at runtime from small
                    // constants plus platform helper results. For decodeBlock's copies to succeed,
                    // each rotation must not exceed its length.
                    val firstBase = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 239
                    val minVolume = AudioTrack.getMinVolume()
                    val firstLength = 3 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                    val firstRotation = ImageFormat.getBitsPerPixel(0) + 4
                    val firstOut = arrayOfNulls<Any>(1)
                    decodeBlock(firstBase, firstLength, true, "", firstRotation, firstOut)
                    // Keys are interned, and putting an existing key overwrites its earlier value.
                    map.put((firstOut[0] as String).intern(), "")
                    val secondBase = View.MeasureSpec.getMode(0) + 240
                    val secondLength = View.MeasureSpec.getSize(0) + 3
                    val secondRotation = 2 - ExpandableListView.getPackedPositionType(0L)
                    val secondOut = arrayOfNulls<Any>(1)
                    decodeBlock(secondBase, secondLength, false, "", secondRotation, secondOut)
                    map.put((secondOut[0] as String).intern(), "")
                    val thirdBase = 238 - KeyEvent.normalizeMetaState(0)
                    val thirdLength = Color.green(0) + 4
                    val thirdRotation = 1 - MotionEvent.axisFromString("")
                    val thirdOut = arrayOfNulls<Any>(1)
                    decodeBlock(thirdBase, thirdLength, true, "", thirdRotation, thirdOut)
                    // Unlike the first two keys, this entry maps to the Boolean false rather than
                    // an empty string.
                    map.put((thirdOut[0] as String).intern(), false)
                    val next = otherCounter + 125
                    nextCounter = next % 128
                }
            } else {
                // Selector 1 expects args[0] to be an AbstractDeviceInfo and args[1] a String.
                val instance = args[0] as AbstractDeviceInfo
                val newModel = args[1] as String
                val step = otherCounter + 93
                nextCounter = step % 128
                val branch = step % 2
                // The model is replaced before the parity check, so the new value persists even
                // when the NullPointerException follows.
                instance.model = newModel
                if (branch == 0) {
                    throw NullPointerException()
                }
            }
            return result
        }

        /**
         * Returns Build.VERSION.RELEASE. Both steps start from otherCounter, so the second write
         * overwrites nextCounter, and the getter throws when otherCounter is odd, since
         * otherCounter + 51 is then even.
         */
        @JvmStatic
        val osVersion: String
            get() {
                val step = otherCounter + 1
                nextCounter = step % 128
                val release = Build.VERSION.RELEASE
                val next = otherCounter + 51
                nextCounter = next % 128
                if (next % 2 == 0) {
                    throw NullPointerException()
                }
                return release
            }
    }
}
