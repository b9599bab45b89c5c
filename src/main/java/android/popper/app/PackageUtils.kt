/*
 * Lists installed packages for a PackageManager, first through getInstalledPackages and, when that
 * returns nothing or throws, by running a command in a ShellSession and turning each output line
 * back into a PackageInfo. Command text, charset names and log text are built at run time by
 * decodeString and decodeChars. These rebuild characters from encoded input using the key fields
 * set by initKeys and helper methods found by reflection and cached in
 * ReflectionCache.methodCache. initKeys runs in the object's initializer, so the keys are set
 * before any decode call. The counters seedA, index, seedB and indexB are shared mutable state
 * that the query and decode methods update as they run.
 */
package android.popper.app

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.IOException
import java.lang.reflect.Method

/**
 * @brief Utilidades para listar paquetes instalados.
 */
object PackageUtils {

    /**
     * keyLong, keyInt and keyChar are combined with a fixed mask in decodeChars for every output
     * character; they hold zero until initKeys runs.
     */
    var keyLong: Long = 0L
    var keyInt: Int = 0
    var keyChar: Char = '\u0000'
    /**
     * seedLong feeds decodeString twice: xored with a constant as the unshuffle key, and as the
     * third argument of the per-character reflective call.
     */
    var seedLong: Long = 0L

    /**
     * Logger shared by the error paths of queryInstalledPackages; it is assigned in the
     * initializer after initKeys.
     */
    val log: TraceLogger

    /**
     * seedA and index are updated by the initializer and the query method, seedB and indexB by the
     * decode methods; each update stores a sum modulo 128.
     */
    var seedA = 0
    var index = 1
    var seedB = 0
    var indexB = 1

/**
 * initKeys runs before the logger is created, so the key fields hold their values before any later
 * code can reach the decoders.
 */
init {
    initKeys()
    log = TraceLogger()
    var p = seedA + 113; index = p % 128; p % 2
}
    /**
     * Lists the installed packages; when the package manager returns none,
     * they are read through a shell session instead.
     */
    fun queryInstalledPackages(pm: PackageManager): List<PackageInfo>? {
        // The parity of seedA + 83 picks the flags: with seedA at 0, p is 83, branch is 1 and
        // getInstalledPackages receives 0; an even sum passes 1, the GET_ACTIVITIES flag.
        var p = seedA + 83; index = p % 128; val branch = p % 2
        val logger = log

        try {
            val list: List<PackageInfo> = pm.getInstalledPackages(if (branch == 0) 1 else 0)

            // Only a non-empty list is returned here; an empty list falls through to the shell
            // path, just as an exception does.
            if (list.size > 0) {
                var p3 = seedA + 13; index = p3 % 128; p3 % 2
                return list
            }
        } catch (e: Throwable) {
            // A package manager failure is logged and not rethrown, so the shell path still runs.
            val msg = e.message
            val ch = Gravity.getAbsoluteGravity(0, 0).toChar()
            val salt = 910166785 - View.MeasureSpec.makeMeasureSpec(0, 0)
            val buf = arrayOfNulls<Any>(1)
            decodeChars(salt, ch, "", "", buf)
            var str: String = buf[0] as String
            logger.logMessage()
        }

        // If the shell cannot start, the method returns null rather than an empty list, so callers
        // must tell the two apart.
        val sh = ShellSession()
        try {
            sh.start()
        } catch (e: Throwable) {
            val buf = arrayOfNulls<Any>(1)
            decodeString("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16), buf)
            var s: String = buf[0] as String
            logger.logIfEnabled()
            return null
        }

        var out: List<String>?
        try {
            // The command text is decoded and interned before it runs; execute yields the output
            // lines.
            val ch = (32715 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
            val salt = -1 - TextUtils.indexOf("", '0', 0, 0)
            val buf = arrayOfNulls<Any>(1)
            decodeChars(salt, ch, "", "", buf)
            out = sh.execute((buf[0] as String).intern())
        } catch (e: Exception) {
            val msg0 = e.message
            val buf = arrayOfNulls<Any>(1)
            decodeString("", 1 - (ViewConfiguration.getLongPressTimeout() shr 16), buf)
            var msgStr: String = buf[0] as String
            logger.logMessage()
            out = null
        }

        // Closes the shell session
        var k = ShellSession.seed
        var p7 = k + 11; ShellSession.index = p7 % 128; p7 % 2
        sh.connected = false
        val io = sh.commandOutput
        // A decoded command is written to the shell's input, encoded in a charset whose name is
        // also decoded, and then flushed; a write failure is only logged, so teardown continues.
        if (io != null) {
            k += 117; ShellSession.index = k % 128; k % 2
            try {
                val buf = arrayOfNulls<Any>(1)
                ShellSession.decodeString("", Color.argb(0, 0, 0, 0) + 31051, buf)
                val command = (buf[0] as String).intern()
                val buf1 = arrayOfNulls<Any>(1)
                ShellSession.decodeString("", 55589 - ExpandableListView.getPackedPositionType(0L), buf1)
                io.write(command.toByteArray(charset((buf1[0] as String).intern())))
                io.flush()
                var p8 = ShellSession.seed + 7; ShellSession.index = p8 % 128; p8 % 2
            } catch (e: IOException) {
                ShellSession.lock.logIfEnabled()
            }
        }

        // The process is expected to be set by start; the non-null assertion throws otherwise. All
        // four fields are cleared afterwards, so the session holds no streams.
        sh.process!!.destroy()
        sh.process = null
        sh.responseInput = null
        sh.commandOutput = null

        // result starts empty, so null output gives an empty list, not null.
        val result = ArrayList<PackageInfo>()
        if (out != null) {
            var p12 = seedA + 1; index = p12 % 128
            if (p12 % 2 == 0) {
                out.iterator()
                throw NullPointerException()
            }
            for (line in out) {
                var p13 = seedA + 73; index = p13 % 128; p13 % 2
                // Each line keeps only the text after its first colon, so "a:b.c" gives "b.c"; a
                // line without a colon gets index -1 and keeps the whole line.
                val colon = line.indexOf(':')
                var sub: String = line.substring(colon + 1)
                try {
                    // Names the package manager does not know raise NameNotFoundException and are
                    // left out of the result.
                    val info = pm.getPackageInfo(sub, 0)
                    result.add(info!!)
                } catch (e2: PackageManager.NameNotFoundException) {
                    val buf = arrayOfNulls<Any>(1)
                    decodeString("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1, buf)
                    val tag = buf[0] as String
                    val buf1 = arrayOfNulls<Any>(1)
                    decodeString("", KeyEvent.normalizeMetaState(0) + 1, buf1)
                    val m = buf1[0] as String
                    var h = TraceLogger.seed
                    var p14 = h + 23; TraceLogger.index = p14 % 128; p14 % 2
                    if (TraceLogger.enabled) {
                        h += 83; TraceLogger.index = h % 128
                        // The entry is considered only when TraceLogger.enabled is set. h's parity
                        // selects the limit: level 4 is skipped when h is even (limit 3) and
                        // written when h is odd (limit 4).
                        val level = TraceLogger.level
                        // Nothing is written above the allowed level
                        if (if (h % 2 == 0) level > 3 else level > 4) {
                            // continue moves to the next output line, skipping both the write and
                            // the getBitsPerPixel call.
                            continue
                        }
                        logger.write()
                        ImageFormat.getBitsPerPixel(0)
                    }
                }
            }
        }
        return result
    }

    /** Decodes [text] and stores the result in out[0]. */
    fun decodeString(text: String, offset: Int, out: Array<Any?>) {
        var p18 = indexB + 93; seedB = p18 % 128; p18 % 2
        val chars = text.toCharArray()
        val state = ShuffleState()
        // The text is unshuffled with seedLong xor a constant and with offset. The first four
        // chars act as a key and only chars from index 4 on become output, so a 10-char prepared
        // array yields a 6-char string.
        val prepared = ShuffleState.unshuffle(seedLong xor 0xEF40867DD7FBB7FEuL.toLong(), chars, offset)
        state.position = 4
        while (true) {
            val pos = state.position
            if (pos >= prepared.size) {
                break
            }
            // state.offset carries the output index: pos 5 gives shift 1.
            val shift = pos - 4
            state.offset = shift
            // Each char is first xored with the key char at pos % 4; pos 6, for example, uses
            // prepared[2].
            val xored = (prepared[pos].code xor prepared[pos % 4].code).toLong()
            val seed = seedLong
            val cache = ReflectionCache.methodCache
            prepared[pos] = try {
                // Each method is resolved once per cache key and then reused. Here getMethod finds
                // a method taking three longs, which is invoked with a null receiver, so it is
                // static.
                var method = cache[-1366722445]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(
                        (16278 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        View.MeasureSpec.getSize(0) + 27,
                        ViewConfiguration.getTouchSlop() shr 8
                    ) as Class<*>
                    method = cls.getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    cache[-1366722445] = method
                }
                (method as Method).invoke(null, xored, shift.toLong(), seed) as Char
            } catch (e: Throwable) {
                // Method.invoke wraps errors from the target in InvocationTargetException;
                // rethrowing the cause surfaces the original error.
                throw e.cause ?: e
            }
            // This call receives the state object and is the only step in the loop that can move
            // state.position, so the loop ends only if it advances it.
            try {
                var method = cache[1051253331]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(
                        (16278 - Color.argb(0, 0, 0, 0)).toChar(),
                        27 - TextUtils.getOffsetBefore("", 0),
                        TextUtils.getOffsetBefore("", 0)
                    ) as Class<*>
                    method = cls.getMethod("", Any::class.java, Any::class.java)
                    cache[1051253331] = method
                }
                (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            var p21 = indexB + 93; seedB = p21 % 128; p21 % 2
        }
        out[0] = String(prepared, 4, prepared.size - 4)
    }

    /** Decodes [encoded] with [key] and stores the result in out[0]. */
    fun decodeChars(salt: Int, keyChar: Char, key: String, encoded: String, out: Array<Any?>) {
        val input = encoded.toCharArray()
        var p25 = seedB + 113; indexB = p25 % 128; p25 % 2
        val extra = "".toCharArray()
        val keyChars = key.toCharArray()
        val state = DecodeState()
        // Working copies of the key and of the extra chars are built so the in-place xor and
        // additions below affect only this call.
        val arrA = CharArray(keyChars.size)
        val arrB = CharArray(extra.size)
        System.arraycopy(keyChars, 0, arrA, 0, keyChars.size)
        System.arraycopy(extra, 0, arrB, 0, extra.size)
        arrA[0] = (arrA[0].code xor keyChar.code).toChar()
        arrB[2] = arrB[2] + salt
        val result = CharArray(input.size)
        state.position = 0
        // One output char is produced per input char, and position advances only at the end of the
        // body; an empty encoded string gives an empty result.
        while (state.position < input.size) {
            var p28 = indexB + 11; seedB = p28 % 128; p28 % 2
            val cache = ReflectionCache.methodCache
            // Two reflective reads of state give the indexes first and second, used below to
            // address arrB and arrA.
            val first = try {
                var method = cache[-170748180]
                if (method == null) {
                    val ch = (16277 - TextUtils.lastIndexOf("", '0')).toChar()
                    val packed = ExpandableListView.getPackedPositionForGroup(0)
                    val cls = ReflectionCache.resolveClass(ch, 27 - packed.compareTo(0L), Process.myTid() shr 22) as Class<*>
                    method = cls.getMethod("", Any::class.java)
                    cache[-170748180] = method
                }
                (method as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val second = try {
                var method = cache[40602733]
                if (method == null) {
                    val ch = ((ViewConfiguration.getScrollBarSize() shr 8) + 16278).toChar()
                    val nanos = SystemClock.elapsedRealtimeNanos()
                    val cls = ReflectionCache.resolveClass(ch, nanos.compareTo(0L) + 26, Color.red(0)) as Class<*>
                    method = cls.getMethod("", Any::class.java)
                    cache[40602733] = method
                }
                (method as Method).invoke(null, state) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // mixedA weights the key char at position % 4; position 5 reads arrA[1].
            val mixedA = arrA[state.position % 4].code * 32718
            val charA = arrB[first]
            // This call returns nothing; its effect, if any, falls on state, whose offset is read
            // below.
            try {
                var method = cache[1553635083]
                if (method == null) {
                    val ch = (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 16277).toChar()
                    val length = 27 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val cls = ReflectionCache.resolveClass(ch, length, timeout.compareTo(0L) - 1) as Class<*>
                    method = cls.getMethod(
                        "",
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    cache[1553635083] = method
                }
                (method as Method).invoke(null, state, mixedA, charA.code)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val mixedB = arrA[second].code * 32718
            val charB = arrB[first]
            val next = try {
                var method = cache[-2005168353]
                if (method == null) {
                    val cls = ReflectionCache.resolveClass(
                        (Color.green(0) + 16278).toChar(),
                        TextUtils.indexOf("", '0', 0) + 28,
                        ExpandableListView.getPackedPositionType(0L)
                    ) as Class<*>
                    method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-2005168353] = method
                }
                (method as Method).invoke(null, mixedB, charB.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // arrB[second] takes the reflective result and arrA[second] takes state.offset as a
            // char, so both key arrays change from one character to the next.
            arrB[second] = next
            val current = state.offset.toChar()
            arrA[second] = current
            val pos = state.position
            val mask = 0xD299274B87BAFB59uL.toLong()
            // The output char is state.offset xor the input char, further xored with keyLong,
            // keyInt and keyChar, each first masked; keyInt's term is cut to Int and keyChar's to
            // a 16-bit char before widening.
            result[pos] = ((current.code xor input[pos].code).toLong()
                    xor (keyLong xor mask)
                    xor (keyInt.toLong() xor mask).toInt().toLong()
                    xor (this.keyChar.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
            state.position = pos + 1
        }
        out[0] = String(result)
    }

    /** Reads a list stored as a JSON array of entries; null when the text is not one. */
    fun parseJsonConfig(text: String): TrackedItemList? = try {
        // Any JSONException, whether from malformed text or from getString on an element, gives
        // null; "[]" yields an empty list.
        val array = org.json.JSONArray(text)
        TrackedItemList().apply { setList(List(array.length()) { array.getString(it) }) }
    } catch (e: org.json.JSONException) {
        null
    }

    /**
     * Assigns the key fields that decodeChars and decodeString read; the initializer calls it
     * once, before anything decodes.
     */
    fun initKeys() {
        keyLong = -3271540448954746023L
        keyInt = -2017789095
        keyChar = '\uAE97'
        seedLong = -471899703080041883L
    }
}
