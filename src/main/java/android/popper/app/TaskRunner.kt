/*
 * Runs one HTTP request described by an HttpRequest and captures its response. execute opens the
 * connection through openConnection2, has readResponse fill in the status, headers, charset,
 * content type and body, reports the outcome through LoadCallback, and then disconnects. Header
 * names and prefixes are built at run time by decodeText and buildText, which map characters
 * through the companion tables and through methods loaded reflectively from ReflectionCache. The
 * companion counters stepA/spareA and stepB/spareB are mutable state shared by every instance and
 * advanced modulo 128 on most calls. getBodyText turns the stored bytes into a string afterwards.
 */
package android.popper.app

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Each instance holds the result of one request: readResponse fills params-driven response fields
 * that execute, getResponseCode and getBodyText then read. The companion holds the tables,
 * counters and executor that all instances share.
 */
class TaskRunner : LoadRequest(0) {
    companion object {
        /**
         * Mapped character by character through a reflected method before decodeText uses it as a
         * lookup table; when null, decodeText skips the mapping and indexes the table directly.
         */
        @JvmField
        var decodeTable: CharArray? = null
        /**
         * Not used directly: decodeText first passes it through a reflected method and subtracts
         * that result from each looked-up character.
         */
        @JvmField
        var decodeKey: Int = 0
        /**
         * decodeText throws unless decodeFlagB is true, whatever this flag holds; initialize sets
         * both flags to true.
         */
        @JvmField
        var decodeFlagA: Boolean = false
        @JvmField
        var decodeFlagB: Boolean = false
        /**
         * Indexed by buildText as prK * index or prK + index, depending on which branch a given
         * position takes.
         */
        @JvmField
        var textTable: CharArray? = null
        /**
         * Passed unchanged as the third argument of the reflected per-character function in
         * buildText.
         */
        @JvmField
        var textSeed: Long = 0
        /**
         * stepA and spareA are advanced in turn modulo 128 by most methods in this class; several
         * steps throw when the new value has a given parity, so the order of calls affects which
         * path runs.
         */
        @JvmField
        var stepA = 0
        @JvmField
        var spareA = 1
        /**
         * stepB and spareB play the same role for decodeText and buildText only.
         */
        @JvmField
        var stepB = 0
        @JvmField
        var spareB = 1

        /**
         * Companion initializers run in textual order, so initialize fills the tables before the
         * executor is created and before the second init block; decodeText and buildText depend on
         * those values. The remaining calls here only have their results discarded.
         */
        init {
            initialize()
            Color.green(0)
            KeyEvent.getModifierMetaStateMask()
            View.resolveSize(0, 0)
            ViewConfiguration.getPressedStateDuration()
            android.os.Process.myTid()
            ViewConfiguration.getScrollFriction()
            TextUtils.getTrimmedLength("")
            ExpandableListView.getPackedPositionChild(0L)
        }

        /**
         * A fixed pool of four threads shared by every TaskRunner through the companion.
         */
        @JvmField
        val executor: ExecutorService = Executors.newFixedThreadPool(4)

        /**
         * With stepA at its initial 0, step is 19, spareA becomes 19, and because 19 is odd the
         * throw is skipped, so class loading completes.
         */
        init {
            val step = stepA + 19
            spareA = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Runs the request synchronously on the calling thread, reports the result to callback,
         * and disconnects in every path where a connection was opened.
         */
        @JvmStatic
        fun execute(r: TaskRunner, callback: LoadCallback?) {
            System.currentTimeMillis()
            val step = stepA + 95
            spareA = step % 128
            // A null params fails here with an exception before any connection is opened or any
            // callback is called.
            r.params!!
            // Advances HttpRequest's counters as well; starting from HttpRequest.stepA of 0,
            // requestStep is 69, spareA becomes 69, requestNext is 114, which is even, so the
            // throw is skipped.
            val requestStep = HttpRequest.stepA + 69
            val requestSpare = requestStep % 128
            HttpRequest.spareA = requestSpare
            val requestNext = requestSpare + 45
            HttpRequest.stepA = requestNext % 128
            if (requestNext % 2 != 0) {
                throw NullPointerException()
            }
            // Stays null if openConnection2 throws, which the cleanup below uses to decide whether
            // to disconnect.
            var connection: HttpURLConnection? = null
            var failed = false
            try {
                try {
                    // Because this is inside the try, a null callback becomes a caught exception;
                    // callback?.onFailure is then skipped, and nothing is reported.
                    val listener = callback!!
                    connection = r.openConnection2()
                    r.readResponse(connection)
                    // readResponse sets error for an unsuccessful status or a failed body read, so
                    // onFailure receives the request itself, while onSuccess is reserved for
                    // complete reads.
                    val error = r.error
                    if (error != null) {
                        listener.onFailure(r, error)
                    } else {
                        listener.onSuccess(r)
                    }
                } catch (e: Exception) {
                    // Exceptions from connecting, reading or the listener itself are reported with
                    // a null request, and failed sends control to the failure cleanup below.
                    callback?.onFailure(null, e)
                    SystemClock.elapsedRealtimeNanos()
                    KeyEvent.getDeadChar(0, 0)
                    TextUtils.indexOf("", '0', 0, 0)
                    failed = true
                }
            } catch (e: Throwable) {
                if (connection != null) {
                    try {
                        connection.disconnect()
                    } catch (e1: Exception) {
                        TypedValue.complexToFloat(0)
                        TextUtils.indexOf("", '0', 0)
                        ViewConfiguration.getScrollBarFadeDuration()
                    }
                }
                throw e
            }

            // Success path: connection is non-null here because openConnection2 returned normally,
            // and disconnect errors are swallowed so the callback's result stands.
            if (!failed) {
                val next = stepA + 9
                spareA = next % 128
                try {
                    connection!!.disconnect()
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    ViewConfiguration.getWindowTouchSlop()
                    TextUtils.lastIndexOf("", '0')
                    ViewConfiguration.getTouchSlop()
                }
                return
            }

            // Failure path: the connection is null when openConnection2 itself threw, so there is
            // nothing to close.
            if (connection != null) {
                val next = spareA + 43
                stepA = next % 128
                try {
                    connection.disconnect()
                    if (next % 2 != 0) {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    ViewConfiguration.getZoomControlsTimeout()
                    TextUtils.lastIndexOf("", '0', 0, 0)
                    ExpandableListView.getPackedPositionType(0L)
                    return
                }
                val last = spareA + 41
                stepA = last % 128
                if (last % 2 != 0) {
                    throw NullPointerException()
                }
            }
        }

        // Decodes cipherText through the reflected lookup table and stores the result in res[0]
        @JvmStatic
        fun decodeText(cipherText: String, offset: Int, res: Array<Any?>) {
            // The bytes, not the characters, of cipherText are used as indices into the table
            // below.
            val cipherBytes = (cipherText as java.lang.String).getBytes("")
            val state = DecodeState()
            // A mapped copy is built and used locally, so decodeTable itself is never modified and
            // each call repeats the mapping.
            var table = decodeTable
            if (table != null) {
                val step = spareB + 107
                stepB = step % 128
                val length = table.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val turn = stepB + 25
                    spareB = turn % 128
                    if (turn % 2 == 0) {
                        val ch = table[index]
                        val value = try {
                            val cache = ReflectionCache.methodCache
                            // The Method is looked up once and cached in
                            // ReflectionCache.methodCache under this integer key; later calls, and
                            // the other branch using the same key, reuse it.
                            var method = cache[1053015580]
                            if (method == null) {
                                method = (ReflectionCache.loadClass((16278 - TextUtils.indexOf("", "", 0)).toChar(),
                                    TextUtils.indexOf("", "") + 27, KeyEvent.normalizeMetaState(0)) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType)
                                cache[1053015580] = method
                            }
                            (method as Method).invoke(null, ch.code) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps target exceptions in InvocationTargetException,
                            // so rethrowing the cause surfaces the original exception to the
                            // caller; the same pattern follows every reflected call below.
                            throw e.cause ?: e
                        }
                        mapped[index] = value
                        throw ArithmeticException("/ by zero")
                    }
                    val ch = table[index]
                    val value = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[1053015580]
                        if (method == null) {
                            val first = (ExpandableListView.getPackedPositionType(0L) + 16278).toChar()
                            val second = 27 - KeyEvent.getDeadChar(0, 0)
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.loadClass(first, second,
                                (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) - 1) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            cache[1053015580] = method
                        }
                        (method as Method).invoke(null, ch.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                    index++
                }
                val done = spareB + 67
                stepB = done % 128
                table = mapped
            }
            // The raw key is turned into the subtracted key by another cached reflected method,
            // keyed 1052955998.
            val rawKey = decodeKey
            val key = try {
                val cache = ReflectionCache.methodCache
                var method = cache[1052955998]
                if (method == null) {
                    method = (ReflectionCache.loadClass((16278 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                        27 - View.MeasureSpec.getSize(0), Gravity.getAbsoluteGravity(0, 0)) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType)
                    cache[1052955998] = method
                }
                (method as Method).invoke(null, rawKey) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Both branches throw, so decoding proceeds only when decodeFlagB is true.
            if (!decodeFlagB) {
                if (decodeFlagA) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
            // The loop reads index and length back from state on every pass; index is advanced
            // only by the reflected method cached as 203959887, which receives state, so
            // termination depends on that call.
            state.length = cipherBytes.size
            val plaintext = CharArray(state.length)
            state.index = 0
            while (true) {
                val index = state.index
                val length = state.length
                if (index >= length) {
                    // Output goes to res[0] instead of a return value; callers pass a one-element
                    // array and cast the entry to String.
                    res[0] = String(plaintext)
                    return
                }
                val turn = spareB + 117
                stepB = turn % 128
                if (turn % 2 != 0) {
                    plaintext[index] = (table!![cipherBytes[length shl index] + offset].code - key).toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[203959887]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val first = (16279
                                    - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                            val second = View.combineMeasuredStates(0, 0) + 27
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            method = (ReflectionCache.loadClass(first, second,
                                (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[203959887] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // This branch reads cipherBytes from the end, so output is reversed: with
                    // three bytes, index 0 reads byte 2, index 2 reads byte 0. Each byte plus
                    // offset selects a table character, and key is subtracted from its code.
                    val last = length - 1
                    plaintext[index] = (table!![cipherBytes[last - index] + offset].code - key).toChar()
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[203959887]
                        if (method == null) {
                            val elapsed = SystemClock.elapsedRealtime()
                            method = (ReflectionCache.loadClass((16279
                                    - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 27,
                                ViewConfiguration.getMaximumFlingVelocity() shr 16) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[203959887] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
        }

        // Builds a string of prseed chars from the text table and stores it in res[0]
        @JvmStatic
        fun buildText(prseed: Int, prK: Int, c: Char, res: Array<Any?>) {
            // The index lives in an IndexHolder so that the reflected method cached as 1898546775
            // can advance it; both loops rely on that call to move forward.
            val state = IndexHolder()
            // One long per output character; a negative prseed fails here with
            // NegativeArraySizeException.
            val values = LongArray(prseed)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= prseed) {
                    break
                }
                val turn = spareB + 115
                stepB = turn % 128
                val cache = ReflectionCache.methodCache
                // The branches differ in how the table position is formed: with prK 2 and index 3,
                // this one reads textTable[6] and the other reads textTable[5].
                if (turn % 2 != 0) {
                    val ch = textTable!![prK * index]
                    val mapped = try {
                        var method = cache[1053402863]
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.loadClass(((if (timeout < 0L) -1
                                    else if (timeout == 0L) 0 else 1) + 16277).toChar(),
                                27 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                ViewConfiguration.getWindowTouchSlop() shr 8) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            cache[1053402863] = method
                        }
                        (method as Method).invoke(null, ch.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = state.index.toLong()
                    val seed = textSeed
                    // Each value is computed from the mapped table character, its position,
                    // textSeed and c, through the method cached as -1793640615.
                    val value = try {
                        var method = cache[-1793640615]
                        if (method == null) {
                            val first = ((ViewConfiguration.getScrollBarSize() shr 8) + 16278).toChar()
                            val second = 27 - KeyEvent.keyCodeFromString("")
                            val nanos = SystemClock.elapsedRealtimeNanos()
                            val longType = Long::class.javaPrimitiveType
                            method = (ReflectionCache.loadClass(first, second,
                                1 - (if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1)) as Class<*>)
                                .getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            cache[-1793640615] = method
                        }
                        (method as Method).invoke(null, mapped, position, seed, c.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = value
                    try {
                        var method = cache[1898546775]
                        if (method == null) {
                            val first = (16278 - KeyEvent.keyCodeFromString("")).toChar()
                            val second = 27 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                            val cpuTime = android.os.Process.getElapsedCpuTime()
                            method = (ReflectionCache.loadClass(first, second,
                                (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) - 1) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[1898546775] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val ch = textTable!![prK + index]
                    val mapped = try {
                        var method = cache[1053402863]
                        if (method == null) {
                            method = (ReflectionCache.loadClass((16278 - View.getDefaultSize(0, 0)).toChar(),
                                android.os.Process.getGidForName("") + 28, android.os.Process.myPid() shr 22) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType)
                            cache[1053402863] = method
                        }
                        (method as Method).invoke(null, ch.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = state.index.toLong()
                    val seed = textSeed
                    val value = try {
                        var method = cache[-1793640615]
                        if (method == null) {
                            val first = (16277 - ImageFormat.getBitsPerPixel(0)).toChar()
                            val second = TextUtils.indexOf("", "", 0, 0) + 27
                            val length = PointF.length(0.0F, 0.0F)
                            val longType = Long::class.javaPrimitiveType
                            method = (ReflectionCache.loadClass(first, second,
                                if (length > 0.0F) 1 else if (length == 0.0F) 0 else -1) as Class<*>)
                                .getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            cache[-1793640615] = method
                        }
                        (method as Method).invoke(null, mapped, position, seed, c.code) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = value
                    try {
                        var method = cache[1898546775]
                        if (method == null) {
                            val length = PointF.length(0.0F, 0.0F)
                            method = (ReflectionCache.loadClass(((if (length > 0.0F) 1
                                    else if (length == 0.0F) 0 else -1) + 16278).toChar(),
                                27 - ExpandableListView.getPackedPositionType(0L),
                                -1 - ImageFormat.getBitsPerPixel(0)) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[1898546775] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // Second pass: each long keeps only its low 16 bits through toInt().toChar(),
            // producing one character per position.
            val chars = CharArray(prseed)
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= prseed) {
                    val text = String(chars)
                    val turn = stepB + 109
                    spareB = turn % 128
                    res[0] = text
                    return
                }
                val turn = spareB + 93
                stepB = turn % 128
                chars[index] = values[index].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[1898546775]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ReflectionCache.loadClass((16278 - (if (degrees > 0.0) 1
                                else if (degrees == 0.0) 0 else -1)).toChar(), 27 - Color.green(0),
                            ViewConfiguration.getScrollBarFadeDuration() shr 16) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[1898546775] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        /**
         * Called from the companion init block before anything else in the companion; calling it
         * again resets the tables, key, flags and seed to these same values.
         */
        @JvmStatic
        fun initialize() {
            decodeTable = charArrayOf()
            decodeKey = 915690802
            decodeFlagA = true
            decodeFlagB = true
            textTable = charArrayOf()
            textSeed = -4931742581415449177L
        }
    }

    /**
     * Must be set before execute, which dereferences it with !!; openConnection2 reads the URL,
     * method, headers and body from it.
     */
    @JvmField
    var params: HttpRequest? = null

    /**
     * Non-null after readResponse means the status was not a success code or the body read failed;
     * execute then calls onFailure.
     */
    @JvmField
    var error: Exception? = null
    /**
     * Taken from a parameter of the decoded header; null makes getBodyText fall back to UTF-8.
     */
    @JvmField
    var charsetName: String? = null
    @JvmField
    var contentType: ContentType? = null
    @JvmField
    var body: ByteArray? = null
    /**
     * Keys may be null because HttpURLConnection reports the status line under a null key.
     */
    @JvmField
    var headers: HashMap<String?, List<String>>? = HashMap()

    /**
     * Must run after the connection is opened and any request body written, because reading the
     * status completes the exchange.
     */
    fun readResponse(connection: HttpURLConnection) {
        responseCode = connection.responseCode
        connection.url
        val tempHeaders = connection.headerFields
        // Every response header list is copied into headers; a key already present is replaced.
        for ((key, value) in tempHeaders) {
            val step = stepA + 123
            spareA = step % 128
            headers?.put(key, value)
        }
        val map = headers!!

        val charsetOut = arrayOfNulls<Any?>(1)
        // The header name is produced at run time; only the first value of that header is split
        // into parameters.
        decodeText("", 127 - (ViewConfiguration.getTouchSlop() shr 8), charsetOut)
        val i = map[(charsetOut[0] as String).intern()]
        if (i != null) {
            val m = i[0]
            val separatorOut = arrayOfNulls<Any?>(1)
            decodeText("", 127 - View.MeasureSpec.makeMeasureSpec(0, 0), separatorOut)
            val separator = (separatorOut[0] as String).intern()
            // The decoded separator is used as a regular expression, not as a literal string.
            val parts = Regex(separator).split(m).toTypedArray()
            for (part in parts) {
                val step = stepA + 109
                spareA = step % 128
                if (step % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                // Trims chars <= ' ' from both ends
                var end = part.length - 1
                var start = 0
                var startFound = false
                // Two phases share this loop: while startFound is false start moves past
                // characters at or below ' ', then end moves back until a character above ' ' is
                // found.
                while (start <= end) {
                    val match: Boolean
                    if (part[if (!startFound) start else end] <= ' ') {
                        val turn = stepA + 51
                        spareA = turn % 128
                        match = turn % 2 != 0
                    } else {
                        match = false
                    }
                    if (!startFound) {
                        val turn = stepA + 107
                        var spare = turn % 128
                        spareA = spare
                        if (turn % 2 == 0) {
                            throw NullPointerException()
                        }
                        if (!match) {
                            spare += 83
                            stepA = spare % 128
                            startFound = spare % 2 == 0
                            continue
                        }
                        start++
                        continue
                    }
                    if (!match) {
                        break
                    }
                    val turn = spareA + 17
                    stepA = turn % 128
                    end--
                }
                // end was inclusive; incrementing it makes it the exclusive bound subSequence
                // expects, so " utf " becomes "utf".
                end++
                val x = part.subSequence(start, end).toString()
                val prefixOut = arrayOfNulls<Any?>(1)
                // buildText supplies the parameter prefix; the match is case-sensitive, and
                // substring(8) keeps everything after the first eight characters. When several
                // parts match, the last one wins.
                buildText(7 - View.MeasureSpec.getMode(0), (android.os.Process.getThreadPriority(0) + 20) shr 6,
                    TextUtils.getOffsetAfter("", 0).toChar(), prefixOut)
                if (x.startsWith((prefixOut[0] as String).intern(), false)) {
                    charsetName = x.substring(8)
                } else {
                    val turn = stepA + 21
                    spareA = turn % 128
                }
            }
        }

        val typeOut = arrayOfNulls<Any?>(1)
        buildText(KeyEvent.keyCodeFromString("") + 16, 6 - TextUtils.indexOf("", '0'),
            (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(), typeOut)
        val ct = map[(typeOut[0] as String).intern()]
        if (ct != null) {
            val m = ct[0]
            var found: ContentType? = null
            // Linear search for the ContentType whose headerValue equals the first header value
            // exactly; with no match contentType becomes null.
            for (type in ContentType.values()) {
                val step = ContentType.stepA + 47
                val spare = step % 128
                ContentType.spareA = spare
                val next = spare + 105
                ContentType.stepA = next % 128
                if (next % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                if (type.headerValue == m) {
                    found = type
                    break
                }
            }
            this.contentType = found
        }

        // Only statuses other than 200, 201, 204, 202 and 304 are read from the error stream; a
        // 404, for example, sets error and still captures the error body.
        var useErrorStream = false
        if (responseCode != 200) {
            val step = stepA
            val turn = step + 7
            spareA = turn % 128
            if (responseCode != HttpURLConnection.HTTP_CREATED) {
                val next = step + 123
                spareA = next % 128
                val noContent = if (next % 2 == 0) 4620 else HttpURLConnection.HTTP_NO_CONTENT
                useErrorStream = responseCode != noContent && responseCode != HttpURLConnection.HTTP_ACCEPTED && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED
            }
        }
        val inputStream: InputStream
        if (useErrorStream) {
            // A null responseMessage yields an exception with an empty message, so error is still
            // set.
            error = Exception(if (connection.responseMessage == null) "" else connection.responseMessage)
            // getErrorStream may return null; the first read then throws, which the loop below
            // records as error.
            inputStream = DataInputStream(connection.errorStream)
        } else {
            inputStream = DataInputStream(connection.inputStream)
        }

        val bos = ByteArrayOutputStream()
        // Reads in 4096-byte chunks until read returns -1, appending each chunk to bos.
        val buf = ByteArray(4096)
        while (true) {
            try {
                val read = inputStream.read(buf)
                if (read == -1) {
                    break
                }
                bos.write(buf, 0, read)
            } catch (e: Exception) {
                Drawable.resolveOpacity(0, 0)
                AudioTrack.getMaxVolume()
                TextUtils.lastIndexOf("", '0')
                e.message
                // a body cut off midway is reported as a failure, not as the whole response
                error = e
                break
            }
            val step = spareA + 41
            stepA = step % 128
        }
        // body is stored even after a failed read, so it holds the bytes received before the
        // failure.
        inputStream.close()
        body = bos.toByteArray()
    }

    /**
     * Returns the status stored by readResponse, advancing the shared counters as a side effect.
     */
    fun getResponseCode(): Int {
        val step = stepA + 73
        val spare = step % 128
        spareA = spare
        val code = responseCode
        val next = spare + 119
        stepA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return code
    }

    /**
     * Returns null when no body was read; otherwise decodes the bytes, gunzipping them first when
     * the content type is GZIP.
     */
    fun getBodyText(): String? {
        val step = stepA + 69
        spareA = step % 128
        if (body == null) {
            return null
        }
        var x = body
        val type = contentType
        if (type == null) {
            val turn = stepA + 37
            spareA = turn % 128
        } else {
            when (type) {
                ContentType.GZIP -> {
                    val turn = stepA + 119
                    spareA = turn % 128
                    x = Compression.gunzip(body!!)!!
                    if (turn % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                }
                else -> {}
            }
        }
        var result: String? = null
        if (charsetName != null) {
            // Charset.forName throws for a name that is illegal or not supported, so a bad charset
            // parameter makes this method fail.
            val cs = Charset.forName(charsetName)
            result = String(x!!, cs)
        } else {
            result = String(x!!, Charsets.UTF_8)
        }
        return result
    }

    /**
     * Builds and configures the connection; for POST with a body it also sends the body, so
     * readResponse can follow it directly.
     */
    fun openConnection2(): HttpURLConnection {
        val step = stepA + 111
        spareA = step % 128
        val p = params!!
        val url: URL = p.url
        // The cast fails with ClassCastException for a URL whose scheme does not give an
        // HttpURLConnection.
        val connection = url.openConnection() as HttpURLConnection
        val mode = p.getMode()!!
        val methodStep = HttpMethod.stepA
        HttpMethod.spareA = (methodStep + 77) % 128
        HttpMethod.spareA = (methodStep + 65) % 128
        connection.requestMethod = mode.methodName
        // Caching is disabled so every call goes to the network; doInput allows readResponse to
        // read the body.
        connection.useCaches = false
        connection.doInput = true
        var requestStep = HttpRequest.stepA
        val requestTurn = requestStep + 53
        HttpRequest.spareA = requestTurn % 128
        if (requestTurn % 2 == 0) {
            throw NullPointerException()
        }
        requestStep += 85
        val requestSpare = requestStep % 128
        HttpRequest.spareA = requestSpare
        val requestNext = requestSpare + 83
        HttpRequest.stepA = requestNext % 128
        if (requestNext % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        // Only the connect timeout is set; the read timeout keeps HttpURLConnection's default of
        // zero, which waits indefinitely.
        connection.connectTimeout = HttpRequest.TIMEOUT_MILLIS
        // setRequestProperty replaces any earlier value, so each key ends up with one value.
        for ((key, value) in p.headers) {
            connection.setRequestProperty(key.toString(), value.toString())
        }
        val method = p.getMode()
        if (method != null) {
            val turn = spareA + 67
            stepA = turn % 128
        }
        // GET follows redirects; POST sends a length header named by decodeText and writes the
        // body, which opens the connection; other methods get no extra setup.
        when (method) {
            HttpMethod.GET -> connection.instanceFollowRedirects = true
            HttpMethod.POST -> {
                connection.doOutput = true
                if (p.getBody() != null) {
                    val headerOut = arrayOfNulls<Any?>(1)
                    decodeText("", 127 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), headerOut)
                    val m = (headerOut[0] as String).intern()
                    connection.setRequestProperty(m,
                        p.getBody()!!.size.toString())

                    val out = connection.outputStream
                    out.write(p.getBody()!!)
                }
            }
            else -> {}
        }
        return connection
    }
}
