package android.popper.app

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.flow.MathUtil

/** Buffers a raw response, parses its status line and headers, and collects the body. */
class HttpExchange(@JvmField val strict: Boolean) {
    @JvmField var complete = false
    @JvmField var headerParsed = false
    @JvmField var statusCode = 0
    @JvmField var contentType: String? = null
    @JvmField var contentEncoding: String? = null
    @JvmField var fileName: String? = null
    @JvmField var contentLength = 0L
    @JvmField var readPos = 0
    @JvmField var bodyStart = 0
    @JvmField var bodyStream: ByteArrayOutputStream? = null
    @JvmField var bufferSize = 40960
    @JvmField var limit = -1
    @JvmField var text = ""
    @JvmField var charsetName: String?
    @JvmField var body: String
    @JvmField var headers: HashMap<String, String>
    @JvmField var buffer: ByteArray

    init {
        val out = arrayOfNulls<Any>(1)
        decodeTable((Color.alpha(0) + 60).toByte(), "", 5 - View.getDefaultSize(0, 0), out)
        charsetName = (out[0] as String).intern()
        body = ""
        headers = HashMap()
        buffer = ByteArray(bufferSize)
    }

    fun writeByte(b: Byte) {
        while (true) {
            val last = limit
            val next = last + 1
            val size = bufferSize
            if (next < size) {
                val step = flowToggle + 51
                flowCounter = step % 128
                if (step % 2 != 0) {
                    val target = buffer
                    limit = last
                    target[last] = b
                } else {
                    val target = buffer
                    limit = next
                    target[next] = b
                }
                return
            }
            val grown = ByteArray(size shl 1)
            System.arraycopy(buffer, 0, grown, 0, next)
            buffer = grown
            bufferSize = bufferSize shl 1
            val turn = flowToggle + 103
            flowCounter = turn % 128
        }
    }

    fun isBodylessStatus(): Boolean {
        val code = statusCode
        if (100 <= code) {
            val step = flowToggle + 9
            flowCounter = step % 128
            if (if (step % 2 != 0) code < 19760 else code < 200) {
                return true
            }
        }
        if (code != 204) {
            val step = flowToggle + 87
            var turn = step % 128
            flowCounter = turn
            if (if (step % 2 != 0) code != 1542 else code != 304) {
                turn += 29
                flowToggle = turn % 128
                if (turn % 2 == 0) {
                    throw NullPointerException()
                }
                return false
            }
        }
        return true
    }

    fun needsRetry(): Boolean {
        var count = flowCounter
        val step = count + 53
        flowToggle = step % 128
        if (headerParsed) {
            count += 55
            flowToggle = count % 128
            if (!isTextContent() || statusCode != 200) {
                val turn = flowCounter + 21
                flowToggle = turn % 128
                return true
            }
        }
        return false
    }

    fun buildRequest(): ByteBuffer {
        val retry = needsRetry()
        val strict = this.strict
        var rebuild = false
        if (!retry) {
            var count = flowToggle
            val step = count + 69
            flowCounter = step % 128
            val turn = count + 33
            flowCounter = turn % 128
            if (!strict) {
                count += 101
                flowCounter = count % 128
                if (isTextContent()) {
                    val check = flowToggle + 33
                    flowCounter = check % 128
                    if (check % 2 != 0) {
                        val bodyless = isBodylessStatus()
                        val trap = 32 / 0
                        if (!bodyless) {
                            rebuild = true
                        }
                    } else if (!isBodylessStatus()) {
                        rebuild = true
                    }
                }
            }
        }
        if (!rebuild && !strict) {
            return (ByteBuffer.wrap(buffer) as Buffer).position(0).limit(limit + 1) as ByteBuffer
        }

        val statusLine = text
        val statusEndOut = arrayOfNulls<Any>(1)
        decodeBlock("", 2 - ExpandableListView.getPackedPositionGroup(0L), statusEndOut)
        val head = StringBuilder(18).append(statusLine).append((statusEndOut[0] as String).intern()).toString()
        val headerText = StringBuilder("")
        if (TextUtils.isEmpty(fileName)) {
            val transfer = fileName
            val chunkedOut = arrayOfNulls<Any>(1)
            decodeBlock("", Color.alpha(0) + 7, chunkedOut)
            if (((chunkedOut[0] as String).intern()).equals(transfer, true)) {
                val step = flowCounter + 33
                flowToggle = step % 128
                val removedOut = arrayOfNulls<Any>(1)
                if (step % 2 == 0) {
                    val packed = ExpandableListView.getPackedPositionForChild(1, 1)
                    decodeBlock("", 112 - packed.compareTo(1L), removedOut)
                } else {
                    val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                    decodeBlock("", 16 - packed.compareTo(0L), removedOut)
                }
                headers.remove((removedOut[0] as String).intern())
            }
        }
        val lengthValue = contentLength.toString()
        val friction = ViewConfiguration.getScrollFriction()
        val lengthOut = arrayOfNulls<Any>(1)
        decodeTable(
            (12 - KeyEvent.getDeadChar(0, 0)).toByte(), "",
            (if (friction > 0f) 1 else if (friction == 0f) 0 else -1) + 13, lengthOut
        )
        headers[(lengthOut[0] as String).intern()] = lengthValue

        val iterator = headers.keys.iterator()
        while (iterator.hasNext()) {
            val step = flowToggle + 25
            flowCounter = step % 128
            val key: String
            var end: Int
            var start: Int
            if (step % 2 != 0) {
                key = iterator.next()
                end = key.length
                start = 1
            } else {
                key = iterator.next()
                end = key.length - 1
                start = 0
            }
            var fromEnd = false
            while (start <= end) {
                val blank: Boolean
                if (key[if (fromEnd) end else start] <= ' ') {
                    val turn = flowToggle + 15
                    flowCounter = turn % 128
                    blank = true
                } else {
                    blank = false
                }
                if (!fromEnd) {
                    if (!blank) {
                        fromEnd = true
                        continue
                    }
                    start++
                    continue
                }
                if (!blank) {
                    break
                }
                end--
            }
            val name = key.subSequence(start, end + 1).toString()
            val lengthKeyOut = arrayOfNulls<Any>(1)
            decodeTable(
                (Color.red(0) + 12).toByte(), "",
                14 - (ViewConfiguration.getScrollDefaultDelay() shr 16), lengthKeyOut
            )
            if (!name.equals((lengthKeyOut[0] as String).intern(), true)) {
                val packed = ExpandableListView.getPackedPositionForGroup(0)
                val transferKeyOut = arrayOfNulls<Any>(1)
                decodeBlock("", 17 - packed.compareTo(0L), transferKeyOut)
                val transferName = (transferKeyOut[0] as String).intern()
                var keyEnd = key.length - 1
                var keyStart = 0
                var keyFromEnd = false
                while (keyStart <= keyEnd) {
                    val blank = key[if (!keyFromEnd) keyStart else keyEnd] <= ' '
                    if (!keyFromEnd) {
                        if (!blank) {
                            keyFromEnd = true
                            continue
                        }
                        keyStart++
                        continue
                    }
                    if (!blank) {
                        break
                    }
                    keyEnd--
                }
                if (!transferName.equals(key.subSequence(keyStart, keyEnd + 1).toString(), true)) {
                    val turn = flowToggle + 73
                    flowCounter = turn % 128
                    headerText.append(key)
                    val separatorOut = arrayOfNulls<Any>(1)
                    decodeTable(
                        (ExpandableListView.getPackedPositionChild(0L) + 91).toByte(), "",
                        1 - View.MeasureSpec.makeMeasureSpec(0, 0), separatorOut
                    )
                    headerText.append((separatorOut[0] as String).intern())
                    headerText.append(headers[key])
                    val lineEndOut = arrayOfNulls<Any>(1)
                    decodeBlock("", TextUtils.indexOf("", '0', 0) + 3, lineEndOut)
                    headerText.append((lineEndOut[0] as String).intern())
                }
                continue
            }
            headerText.append(key)
            val separatorOut = arrayOfNulls<Any>(1)
            decodeTable(
                ((ViewConfiguration.getPressedStateDuration() shr 16) + 90).toByte(), "",
                Gravity.getAbsoluteGravity(0, 0) + 1, separatorOut
            )
            headerText.append((separatorOut[0] as String).intern())
            if (!TextUtils.isEmpty(contentEncoding)) {
                val codec = CodecRegistry.forEncoding(contentEncoding)
                try {
                    var bytes = body.toByteArray(Charset.forName(charsetName!!))
                    // the codec must be known; its compression is gzip
                    codec!!
                    if (bytes.isNotEmpty()) {
                        val stream = ByteArrayOutputStream()
                        val zip: OutputStream = GZIPOutputStream(stream)
                        zip.write(bytes)
                        zip.close()
                        bytes = stream.toByteArray()
                    }
                    headerText.append(bytes.size)
                } catch (e: Exception) {
                    headerText.append(body.toByteArray(Charsets.UTF_8).size)
                }
            } else {
                try {
                    headerText.append(body.toByteArray(Charset.forName(charsetName!!)).size)
                } catch (e: Exception) {
                    headerText.append(body.toByteArray(Charsets.UTF_8).size)
                }
            }
            val lineEndOut = arrayOfNulls<Any>(1)
            decodeBlock("", TextUtils.indexOf("", '0', 0) + 3, lineEndOut)
            headerText.append((lineEndOut[0] as String).intern())
        }
        val maxVolume = AudioTrack.getMaxVolume()
        val tailOut = arrayOfNulls<Any>(1)
        decodeBlock("", 3 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1), tailOut)
        val headerBlock = headerText.append((tailOut[0] as String).intern()).toString()
        val headBytes = head.toByteArray(Charsets.UTF_8)
        val headerBytes = headerBlock.toByteArray(Charsets.UTF_8)
        var bodyBytes = ByteArray(0)
        try {
            if (CodecRegistry.forEncoding(contentEncoding) == null) {
                bodyBytes = body.toByteArray(Charset.forName(charsetName!!))
            } else {
                var encoded = body.toByteArray(Charset.forName(charsetName!!))
                if (encoded.isNotEmpty()) {
                    val stream = ByteArrayOutputStream()
                    val zip: OutputStream = GZIPOutputStream(stream)
                    zip.write(encoded)
                    zip.close()
                    encoded = stream.toByteArray()
                }
                val turn = flowCounter + 41
                flowToggle = turn % 128
                bodyBytes = encoded
            }
        } catch (e: Exception) {
            val messageOut = arrayOfNulls<Any>(1)
            decodeBlock("", 36 - TextUtils.indexOf("", '0', 0, 0), messageOut)
            DiagnosticsHelper.instance?.logError((messageOut[0] as String).intern(), e)
        }
        val response = ByteBuffer.allocate(headBytes.size + headerBytes.size + bodyBytes.size + 2)
        (response as Buffer).clear()
        response.put(head.toByteArray(Charsets.UTF_8))
        response.put(headerBlock.toByteArray(Charsets.UTF_8))
        response.put(bodyBytes)
        (response as Buffer).flip()
        return response
    }

    fun writeBuffer(bb: ByteBuffer) {
        val count = flowCounter
        val step = count + 75
        flowToggle = step % 128
        val turn = count + 23
        flowToggle = turn % 128
        if (turn % 2 == 0) {
            bb.position()
            throw NullPointerException()
        }
        val pos = bb.position()
        while (bb.hasRemaining()) {
            val next = flowCounter + 95
            flowToggle = next % 128
            if (next % 2 == 0) {
                writeByte(bb.get())
                throw NullPointerException()
            }
            writeByte(bb.get())
        }
        (bb as Buffer).position(pos)
        dispatch(arrayOf<Any?>(this), 69406443, -69406442, System.identityHashCode(this))
    }

    fun isTextContent(): Boolean {
        val step = flowToggle + 99
        flowCounter = step % 128
        if (!TextUtils.isEmpty(contentType)) {
            val turn = flowToggle + 73
            flowCounter = turn % 128
            val type = contentType!!
            val lower = type.lowercase(Locale.getDefault())
            val out = arrayOfNulls<Any>(1)
            decodeBlock("", 9 - (android.os.Process.myTid() shr 22), out)
            if (lower.contains((out[0] as String).intern())) {
                val hit = flowToggle + 49
                flowCounter = hit % 128
                return true
            }
        }
        return false
    }

    fun finishBody() {
        if (bodyStream != null) {
            val step = flowToggle + 37
            flowCounter = step % 128
            if (step % 2 != 0) {
                isTextContent()
                throw NullPointerException()
            }
            if (isTextContent()) {
                if (!TextUtils.isEmpty(contentEncoding)) {
                    if (CodecRegistry.forEncoding(contentEncoding) != null) {
                        try {
                            var bytes = bodyStream!!.toByteArray()
                            if (bytes.isNotEmpty()) {
                                val stream = ByteArrayOutputStream()
                                val source = ByteArrayInputStream(bytes)
                                val unzip: InputStream = GZIPInputStream(source)
                                val chunk = ByteArray(1024)
                                while (true) {
                                    val read = unzip.read(chunk)
                                    if (read < 0) {
                                        break
                                    }
                                    stream.write(chunk, 0, read)
                                }
                                unzip.close()
                                bytes = stream.toByteArray()
                            }
                            body = String(bytes, Charset.forName(charsetName!!))
                        } catch (e: Exception) {
                            val out = arrayOfNulls<Any>(1)
                            decodeBlock("", KeyEvent.getModifierMetaStateMask().toByte() + 42, out)
                            DiagnosticsHelper.instance?.logError((out[0] as String).intern(), e)
                        }
                    }
                } else {
                    try {
                        body = String(bodyStream!!.toByteArray(), Charset.forName(charsetName!!))
                    } catch (e: IllegalArgumentException) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val out = arrayOfNulls<Any>(1)
                        decodeTable(
                            ((android.os.Process.myPid() shr 22) + 124).toByte(), "",
                            50 - packed.compareTo(0L), out
                        )
                        DiagnosticsHelper.instance?.logError((out[0] as String).intern(), e)
                    }
                }
            }
        }
        try {
            val stream: OutputStream? = bodyStream
            if (stream != null) {
                val step = flowCounter + 53
                flowToggle = step % 128
                stream.close()
            }
        } catch (e: IOException) {
            AudioTrack.getMaxVolume()
            TextUtils.lastIndexOf("", '0', 0, 0)
            ExpandableListView.getPackedPositionForChild(0, 0)
        }
        bodyStream = null
        val turn = flowToggle + 117
        flowCounter = turn % 128
        if (turn % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        // Scrambled counters; several branches divide by zero or throw depending on their parity.
        @JvmField var cipherCounter = 0
        @JvmField var cipherToggle = 1
        @JvmField var cipherTable: CharArray? = null
        @JvmField var tableWidth = '\u0000'
        @JvmField var secondRoundKey = '\u0000'
        @JvmField var secondMixKey = '\u0000'
        @JvmField var firstRoundKey = '\u0000'
        @JvmField var firstMixKey = '\u0000'
        @JvmField var flowCounter = 0
        @JvmField var flowToggle = 0

        init {
            flowToggle = 1
            initKeys()
            ViewConfiguration.getZoomControlsTimeout()
            MotionEvent.axisFromString("")
            TextUtils.indexOf("", '0', 0)
            ViewConfiguration.getZoomControlsTimeout()
            AndroidCharacter.getMirror('0')
            View.MeasureSpec.getMode(0)
            Bootstrap()
            val step = flowCounter + 85
            flowToggle = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        /** Decodes a pairwise table-enciphered string into out[0]. */
        @JvmStatic
        fun decodeTable(shift: Byte, encoded: String, length: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val state = CipherState()
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (idx in 0 until size) {
                    val source = table[idx]
                    val mappedChar = try {
                        val callArgs = arrayOf<Any?>(source.code)
                        val cache = ReflectCache.methodCache
                        var method = cache[1053164535]
                        if (method == null) {
                            method = (ReflectCache.loadClass(
                                (16278 - (android.os.Process.getThreadPriority(0) + 20 shr 6)).toChar(),
                                27 - (ViewConfiguration.getScrollBarSize() shr 8),
                                View.MeasureSpec.getMode(0)
                            ) as Class<*>).getMethod("", Int::class.java)
                            cache[1053164535] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[idx] = mappedChar
                }
                table = mapped
            }
            val width = try {
                val callArgs = arrayOf<Any?>(tableWidth.code)
                val cache = ReflectCache.methodCache
                var method = cache[1053164535]
                if (method == null) {
                    method = (ReflectCache.loadClass(
                        ((ViewConfiguration.getTouchSlop() shr 8) + 16278).toChar(),
                        27 - Color.argb(0, 0, 0, 0),
                        ViewConfiguration.getFadingEdgeLength() shr 16
                    ) as Class<*>).getMethod("", Int::class.java)
                    cache[1053164535] = method
                }
                (method as Method).invoke(null, *callArgs) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val pairedLength: Int
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (chars[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                val step = cipherToggle + 111
                cipherCounter = step % 128
                state.position = 0
                while (true) {
                    val pos = state.position
                    if (pos >= pairedLength) {
                        break
                    }
                    val first = chars[pos]
                    state.firstChar = first
                    val nextPos = pos + 1
                    val second = chars[nextPos]
                    state.secondChar = second
                    if (first == second) {
                        val turn = cipherCounter + 121
                        cipherToggle = turn % 128
                        decoded[pos] = (first.code - shift).toChar()
                        decoded[nextPos] = (second.code - shift).toChar()
                    } else {
                        val cache = ReflectCache.methodCache
                        val located = try {
                            val callArgs = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = cache[690557596]
                            if (method == null) {
                                val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val owner = ReflectCache.loadClass(
                                    (16279 - zoomTimeout.compareTo(0L)).toChar(),
                                    actionTimeout.compareTo(0L) + 26,
                                    ViewConfiguration.getScrollBarFadeDuration() shr 16
                                ) as Class<*>
                                method = owner.getMethod(
                                    "", Any::class.java, Any::class.java, Int::class.java, Any::class.java,
                                    Any::class.java, Int::class.java, Any::class.java, Any::class.java, Int::class.java,
                                    Any::class.java, Any::class.java, Int::class.java, Any::class.java
                                )
                                cache[690557596] = method
                            }
                            (method as Method).invoke(null, *callArgs) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val firstColumn = state.firstColumn
                        if (located == firstColumn) {
                            val turn = cipherCounter + 115
                            cipherToggle = turn % 128
                            val index = try {
                                val callArgs = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = cache[1218822193]
                                if (method == null) {
                                    val owner = ReflectCache.loadClass(
                                        ((ViewConfiguration.getTouchSlop() shr 8) + 16278).toChar(),
                                        Color.red(0) + 27,
                                        ViewConfiguration.getScrollBarSize() shr 8
                                    ) as Class<*>
                                    method = owner.getMethod(
                                        "", Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                        Any::class.java, Any::class.java, Int::class.java, Int::class.java,
                                        Any::class.java, Int::class.java, Any::class.java
                                    )
                                    cache[1218822193] = method
                                }
                                (method as Method).invoke(null, *callArgs) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            val at = state.position
                            decoded[at] = table!![index]
                            decoded[at + 1] = table!![secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                val shiftedSecond = MathUtil.wrapIndex(state.secondColumn, width.code, 1, width.code)
                                state.secondColumn = shiftedSecond
                                val shiftedFirst = MathUtil.wrapIndex(firstColumn, width.code, 1, width.code)
                                state.firstColumn = shiftedFirst
                                val at = state.position
                                decoded[at] = table!![firstRow * width.code + shiftedSecond]
                                decoded[at + 1] = table!![secondRow * width.code + shiftedFirst]
                            } else {
                                val secondIndex = secondRow * width.code + state.secondColumn
                                val at = state.position
                                decoded[at] = table!![firstRow * width.code + firstColumn]
                                decoded[at + 1] = table!![secondIndex]
                                val turn = cipherToggle + 113
                                cipherCounter = turn % 128
                            }
                        }
                    }
                    state.position += 2
                }
            }
            for (idx in 0 until length) {
                decoded[idx] = (decoded[idx].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        @JvmStatic
        fun initKeys() {
            cipherTable = charArrayOf()
            tableWidth = '\u9776'
            secondRoundKey = '\uafd4'
            secondMixKey = '\u3ca8'
            firstRoundKey = '\u6de6'
            firstMixKey = '\ub916'
        }

        /** Selects one of three operations from the scrambled selector arguments. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, opcode: Int, check: Int, identity: Int): Boolean? {
            val inverted = check.inv()
            val selector = ((opcode.inv() or identity).inv() or inverted) * 502 +
                ((identity.inv() or inverted or opcode).inv() * -502 +
                    (((check or opcode).inv() or (inverted or identity).inv()) * -502 +
                        (check * 503 + opcode * -501)))
            when (selector) {
                1 -> {
                    // consume buffered bytes: header first, then body
                    val exchange = args[0] as HttpExchange
                    run parse@{
                        if (exchange.headerParsed) {
                            return@parse
                        }
                        val step = flowCounter + 55
                        flowToggle = step % 128
                        val start: Int
                        val last: Int
                        if (step % 2 == 0) {
                            start = exchange.readPos
                            last = exchange.limit
                            val trap = 55 / 0
                            if (start > last) {
                                return@parse
                            }
                        } else {
                            start = exchange.readPos
                            last = exchange.limit
                            if (start > last) {
                                return@parse
                            }
                        }
                        val pending = String(exchange.buffer, start, last + 1 - start, Charsets.UTF_8)
                        val headerEndOut = arrayOfNulls<Any>(1)
                        decodeTable(
                            (72 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toByte(), "",
                            4 - TextUtils.getOffsetBefore("", 0), headerEndOut
                        )
                        val headerEnd = (headerEndOut[0] as String).intern()
                        if (!pending.contains(headerEnd)) {
                            return@parse
                        }
                        exchange.headerParsed = true
                        val blocks = Regex(headerEnd).split(pending)
                        var keptBlocks: List<String> = emptyList()
                        if (blocks.isNotEmpty()) {
                            val iterator = blocks.listIterator(blocks.size)
                            while (iterator.hasPrevious()) {
                                val back = flowToggle + 95
                                flowCounter = back % 128
                                if (iterator.previous().isEmpty()) {
                                    continue
                                }
                                val found = flowToggle + 99
                                flowCounter = found % 128
                                keptBlocks = blocks.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                        val headerBlock = keptBlocks.toTypedArray()[0]
                        val friction = ViewConfiguration.getScrollFriction()
                        val lineBreakOut = arrayOfNulls<Any>(1)
                        decodeBlock("", (if (friction > 0f) 1 else if (friction == 0f) 0 else -1) + 1, lineBreakOut)
                        val lineBreak = (lineBreakOut[0] as String).intern()
                        val rawLines = Regex(lineBreak).split(headerBlock)
                        var keptLines: List<String> = emptyList()
                        if (rawLines.isNotEmpty()) {
                            val next = flowToggle + 19
                            flowCounter = next % 128
                            val iterator = rawLines.listIterator(rawLines.size)
                            while (iterator.hasPrevious()) {
                                val back = flowToggle + 31
                                flowCounter = back % 128
                                if (iterator.previous().isNotEmpty()) {
                                    keptLines = rawLines.take(iterator.nextIndex() + 1)
                                    break
                                }
                            }
                        }
                        val statusArgs = arrayOfNulls<Any>(2)
                        statusArgs[0] = exchange
                        val lines = keptLines.toTypedArray()
                        statusArgs[1] = lines[0]
                        // the first line is skipped when it was accepted as the status line
                        val firstHeader = if (dispatch(
                                statusArgs, -1995101428, 1995101428,
                                System.identityHashCode(exchange)
                            )!!
                        ) 1 else 0
                        for (lineIndex in firstHeader until lines.size) {
                            val headerLine = lines[lineIndex]
                            val colonOut = arrayOfNulls<Any>(1)
                            decodeTable(
                                (90 - KeyEvent.getDeadChar(0, 0)).toByte(), "",
                                View.combineMeasuredStates(0, 0) + 1, colonOut
                            )
                            val colon = (colonOut[0] as String).intern()
                            val rawFields = Regex(colon).split(headerLine, 2)
                            var keptFields: List<String> = emptyList()
                            if (rawFields.isNotEmpty()) {
                                val next = flowToggle + 111
                                flowCounter = next % 128
                                val iterator = rawFields.listIterator(rawFields.size)
                                while (iterator.hasPrevious()) {
                                    if (iterator.previous().isNotEmpty()) {
                                        keptFields = rawFields.take(iterator.nextIndex() + 1)
                                        break
                                    }
                                }
                            }
                            val fields = keptFields.toTypedArray()
                            if (fields.size != 2) {
                                continue
                            }
                            var name = fields[0]
                            val value = fields[1]
                            var nameEnd = name.length - 1
                            var nameFromEnd = false
                            var nameStart = 0
                            while (nameStart <= nameEnd) {
                                val blank = name[if (!nameFromEnd) nameStart else nameEnd] <= ' '
                                if (!nameFromEnd) {
                                    if (!blank) {
                                        nameFromEnd = true
                                        continue
                                    }
                                    nameStart++
                                    continue
                                }
                                if (!blank) {
                                    break
                                }
                                nameEnd--
                            }
                            val trimmedName = name.subSequence(nameStart, nameEnd + 1).toString()
                            val lengthNameOut = arrayOfNulls<Any>(1)
                            decodeTable(
                                (12 - (ViewConfiguration.getEdgeSlop() shr 16)).toByte(), "",
                                (ViewConfiguration.getScrollBarSize() shr 8) + 14, lengthNameOut
                            )
                            if (trimmedName.equals((lengthNameOut[0] as String).intern(), true)) {
                                var valueEnd = value.length - 1
                                var valueFromEnd = false
                                var valueStart = 0
                                while (valueStart <= valueEnd) {
                                    val blank: Boolean
                                    if (value[if (!valueFromEnd) valueStart else valueEnd] <= ' ') {
                                        val turn = flowCounter + 123
                                        flowToggle = turn % 128
                                        blank = true
                                    } else {
                                        val turn = flowToggle + 97
                                        flowCounter = turn % 128
                                        blank = false
                                    }
                                    if (!valueFromEnd) {
                                        if (!blank) {
                                            val turn = flowCounter + 21
                                            flowToggle = turn % 128
                                            valueFromEnd = true
                                            continue
                                        }
                                        valueStart++
                                    } else {
                                        if (!blank) {
                                            break
                                        }
                                        valueEnd--
                                    }
                                }
                                val lengthText = value.subSequence(valueStart, valueEnd + 1).toString()
                                val fraction = TypedValue.complexToFraction(0, 0f, 0f)
                                val keyOut = arrayOfNulls<Any>(1)
                                decodeTable(
                                    (12 - TextUtils.indexOf("", "")).toByte(), "",
                                    (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1) + 14, keyOut
                                )
                                exchange.headers[(keyOut[0] as String).intern()] = lengthText
                                if (TextUtils.isDigitsOnly(lengthText)) {
                                    val turn = flowToggle + 43
                                    flowCounter = turn % 128
                                    exchange.contentLength = lengthText.toLong()
                                }
                            } else {
                                var typeEnd = name.length - 1
                                var typeFromEnd = false
                                var typeStart = 0
                                while (typeStart <= typeEnd) {
                                    val blank = name[if (!typeFromEnd) typeStart else typeEnd] <= ' '
                                    if (!typeFromEnd) {
                                        val turn = flowCounter + 85
                                        flowToggle = turn % 128
                                        if (!blank) {
                                            typeFromEnd = true
                                            continue
                                        }
                                        typeStart++
                                        continue
                                    }
                                    if (!blank) {
                                        break
                                    }
                                    typeEnd--
                                }
                                val typeName = name.subSequence(typeStart, typeEnd + 1).toString()
                                val typeOut = arrayOfNulls<Any>(1)
                                decodeBlock("", 11 - ImageFormat.getBitsPerPixel(0), typeOut)
                                if (typeName.equals((typeOut[0] as String).intern(), true)) {
                                    exchange.contentType = value
                                    val storeOut = arrayOfNulls<Any>(1)
                                    decodeBlock("", AndroidCharacter.getMirror('0').code - 36, storeOut)
                                    exchange.headers[(storeOut[0] as String).intern()] = value
                                    val type = exchange.contentType!!
                                    val minVolume = AudioTrack.getMinVolume()
                                    val paramOut = arrayOfNulls<Any>(1)
                                    decodeTable(
                                        (74 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte(), "",
                                        1 - (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1), paramOut
                                    )
                                    val paramSeparator = (paramOut[0] as String).intern()
                                    val rawParams = Regex(paramSeparator).split(type)
                                    var keptParams: List<String> = emptyList()
                                    if (rawParams.isNotEmpty()) {
                                        val iterator = rawParams.listIterator(rawParams.size)
                                        while (iterator.hasPrevious()) {
                                            if (iterator.previous().isNotEmpty()) {
                                                keptParams = rawParams.take(iterator.nextIndex() + 1)
                                                break
                                            }
                                        }
                                    }
                                    for (param in keptParams.toTypedArray()) {
                                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                        val assignOut = arrayOfNulls<Any>(1)
                                        decodeTable(
                                            ExpandableListView.getPackedPositionGroup(0L).toByte(), "",
                                            1 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), assignOut
                                        )
                                        val assign = (assignOut[0] as String).intern()
                                        val rawPair = Regex(assign).split(param)
                                        var keptPair: List<String> = emptyList()
                                        if (rawPair.isNotEmpty()) {
                                            val iterator = rawPair.listIterator(rawPair.size)
                                            while (iterator.hasPrevious()) {
                                                if (iterator.previous().isNotEmpty()) {
                                                    keptPair = rawPair.take(iterator.nextIndex() + 1)
                                                    break
                                                }
                                            }
                                        }
                                        val pair = keptPair.toTypedArray()
                                        if (pair.size != 2) {
                                            continue
                                        }
                                        val scale = TypedValue.complexToFloat(0)
                                        val charsetKeyOut = arrayOfNulls<Any>(1)
                                        decodeTable(
                                            ((ViewConfiguration.getScrollBarSize() shr 8) + 101).toByte(), "",
                                            7 - (if (scale > 0f) 1 else if (scale == 0f) 0 else -1), charsetKeyOut
                                        )
                                        val charsetKey = (charsetKeyOut[0] as String).intern()
                                        val paramName = pair[0]
                                        var paramEnd = paramName.length - 1
                                        var paramFromEnd = false
                                        var paramStart = 0
                                        while (paramStart <= paramEnd) {
                                            val blank = paramName[if (!paramFromEnd) paramStart else paramEnd] <= ' '
                                            if (!paramFromEnd) {
                                                if (!blank) {
                                                    paramFromEnd = true
                                                    continue
                                                }
                                                paramStart++
                                            } else {
                                                if (!blank) {
                                                    break
                                                }
                                                paramEnd--
                                            }
                                        }
                                        if (!charsetKey.equals(
                                                paramName.subSequence(paramStart, paramEnd + 1).toString(), true
                                            ) || TextUtils.isEmpty(pair[1])
                                        ) {
                                            continue
                                        }
                                        val paramValue = pair[1]
                                        var valueEnd = paramValue.length - 1
                                        var valueFromEnd = false
                                        var valueStart = 0
                                        while (valueStart <= valueEnd) {
                                            val blank: Boolean
                                            if (paramValue[if (!valueFromEnd) valueStart else valueEnd] <= ' ') {
                                                val turn = flowCounter + 103
                                                flowToggle = turn % 128
                                                blank = turn % 2 != 0
                                            } else {
                                                blank = false
                                            }
                                            if (!valueFromEnd) {
                                                if (!blank) {
                                                    valueFromEnd = true
                                                    continue
                                                }
                                                valueStart++
                                                continue
                                            }
                                            if (!blank) {
                                                break
                                            }
                                            valueEnd--
                                        }
                                        val charset = paramValue.subSequence(valueStart, valueEnd + 1).toString()
                                        exchange.charsetName = charset
                                        val defaultOut = arrayOfNulls<Any>(1)
                                        decodeBlock("", Color.rgb(0, 0, 0) + 16777222, defaultOut)
                                        val defaultName = (defaultOut[0] as String).intern()
                                        var charsetEnd = charset.length - 1
                                        var charsetFromEnd = false
                                        var charsetStart = 0
                                        while (charsetStart <= charsetEnd) {
                                            val turn = flowToggle + 21
                                            var count = turn % 128
                                            flowCounter = count
                                            val index: Int
                                            if (!charsetFromEnd) {
                                                count += 15
                                                flowToggle = count % 128
                                                if (count % 2 == 0) {
                                                    throw NullPointerException()
                                                }
                                                index = charsetStart
                                            } else {
                                                index = charsetEnd
                                            }
                                            val solid = charset[index] > ' '
                                            if (!charsetFromEnd) {
                                                if (!solid) {
                                                    charsetStart++
                                                    continue
                                                }
                                                charsetFromEnd = true
                                                continue
                                            }
                                            if (solid) {
                                                break
                                            }
                                            charsetEnd--
                                            val back = flowToggle + 99
                                            flowCounter = back % 128
                                        }
                                        if (defaultName == charset.subSequence(charsetStart, charsetEnd + 1).toString()) {
                                            val pick = flowCounter + 11
                                            flowToggle = pick % 128
                                            val nameOut = arrayOfNulls<Any>(1)
                                            if (pick % 2 == 0) {
                                                val shift = ((android.os.Process.getThreadPriority(1) shl 32 ushr 52) * 65).toByte()
                                                val timeout = ViewConfiguration.getZoomControlsTimeout()
                                                decodeTable(shift, "", timeout.compareTo(1L) + 103, nameOut)
                                                exchange.charsetName = (nameOut[0] as String).intern()
                                                continue
                                            }
                                            val shift = (60 - (android.os.Process.getThreadPriority(0) + 20 shr 6)).toByte()
                                            val timeout = ViewConfiguration.getZoomControlsTimeout()
                                            decodeTable(shift, "", 6 - timeout.compareTo(0L), nameOut)
                                            exchange.charsetName = (nameOut[0] as String).intern()
                                        }
                                    }
                                    continue
                                }
                                var encEnd = name.length - 1
                                var encFromEnd = false
                                var encStart = 0
                                while (encStart <= encEnd) {
                                    val index: Int
                                    if (!encFromEnd) {
                                        val turn = flowToggle + 125
                                        flowCounter = turn % 128
                                        index = encStart
                                    } else {
                                        index = encEnd
                                    }
                                    val blank = name[index] <= ' '
                                    if (!encFromEnd) {
                                        if (!blank) {
                                            encFromEnd = true
                                            continue
                                        }
                                        encStart++
                                        continue
                                    }
                                    if (!blank) {
                                        break
                                    }
                                    encEnd--
                                }
                                val transferName = name.subSequence(encStart, encEnd + 1).toString()
                                val transferOut = arrayOfNulls<Any>(1)
                                decodeBlock("", KeyEvent.normalizeMetaState(0) + 17, transferOut)
                                if (!transferName.equals((transferOut[0] as String).intern(), true)) {
                                    var otherEnd = name.length - 1
                                    var otherFromEnd = false
                                    var otherStart = 0
                                    while (otherStart <= otherEnd) {
                                        val blank: Boolean
                                        if (name[if (!otherFromEnd) otherStart else otherEnd] <= ' ') {
                                            val turn = flowToggle + 59
                                            flowCounter = turn % 128
                                            blank = true
                                        } else {
                                            blank = false
                                        }
                                        if (!otherFromEnd) {
                                            if (!blank) {
                                                otherFromEnd = true
                                                continue
                                            }
                                            otherStart++
                                            continue
                                        }
                                        if (!blank) {
                                            break
                                        }
                                        otherEnd--
                                        val back = flowToggle + 89
                                        flowCounter = back % 128
                                    }
                                    val plainName = name.subSequence(otherStart, otherEnd + 1).toString()
                                    val threadTime = SystemClock.currentThreadTimeMillis()
                                    val encodingOut = arrayOfNulls<Any>(1)
                                    decodeTable(
                                        (threadTime.compareTo(-1L) + 39).toByte(), "",
                                        16 - (ViewConfiguration.getTapTimeout() shr 16), encodingOut
                                    )
                                    if (plainName.equals((encodingOut[0] as String).intern(), true)) {
                                        exchange.contentEncoding = value
                                        val keyOut = arrayOfNulls<Any>(1)
                                        decodeTable(
                                            (40 - TextUtils.getTrimmedLength("")).toByte(), "",
                                            16 - (ViewConfiguration.getScrollBarSize() shr 8), keyOut
                                        )
                                        name = (keyOut[0] as String).intern()
                                    }
                                    exchange.headers[name] = value
                                    continue
                                }
                                exchange.fileName = value
                                val keyOut = arrayOfNulls<Any>(1)
                                decodeBlock("", 17 - (ViewConfiguration.getScrollDefaultDelay() shr 16), keyOut)
                                exchange.headers[(keyOut[0] as String).intern()] = value
                            }
                        }
                        val headPart = pending.substring(0, pending.indexOf(headerEnd))
                        val headLength = headPart.toByteArray(Charsets.UTF_8).size
                        val endBytes = headerEnd.toByteArray(Charsets.UTF_8)
                        exchange.readPos = headLength + endBytes.size
                        exchange.bodyStart = exchange.readPos
                        var chunked = false
                        if (!TextUtils.isEmpty(exchange.fileName)) {
                            val minVolume = AudioTrack.getMinVolume()
                            val chunkedOut = arrayOfNulls<Any>(1)
                            decodeBlock("", (if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1) + 7, chunkedOut)
                            val chunkedName = (chunkedOut[0] as String).intern()
                            val transfer = exchange.fileName!!
                            var end = transfer.length - 1
                            var fromEnd = false
                            var begin = 0
                            while (begin <= end) {
                                val turn = flowCounter + 85
                                flowToggle = turn % 128
                                if (turn % 2 == 0) {
                                    throw NullPointerException()
                                }
                                val blank = transfer[if (!fromEnd) begin else end] <= ' '
                                if (!fromEnd) {
                                    if (!blank) {
                                        val back = flowToggle + 63
                                        flowCounter = back % 128
                                        fromEnd = true
                                        continue
                                    }
                                    begin++
                                    continue
                                }
                                if (!blank) {
                                    break
                                }
                                end--
                            }
                            if (chunkedName.equals(transfer.subSequence(begin, end + 1).toString(), true)) {
                                chunked = true
                            }
                        }
                        exchange.complete = if (chunked) false else exchange.contentLength == 0L
                    }
                    run body@{
                        val parsed = exchange.headerParsed
                        if (!parsed || exchange.complete) {
                            return@body
                        }
                        var count = flowToggle
                        val step = count + 117
                        flowCounter = step % 128
                        if (parsed) {
                            count += 73
                            flowCounter = count % 128
                            if (exchange.isBodylessStatus()) {
                                val turn = flowToggle + 99
                                flowCounter = turn % 128
                                exchange.complete = true
                            }
                        }
                        if (exchange.complete) {
                            return@body
                        }
                        if (!TextUtils.isEmpty(exchange.fileName)) {
                            val chunkedOut = arrayOfNulls<Any>(1)
                            decodeBlock("", 7 - KeyEvent.keyCodeFromString(""), chunkedOut)
                            val chunkedName = (chunkedOut[0] as String).intern()
                            val transfer = exchange.fileName!!
                            var end = transfer.length - 1
                            var fromEnd = false
                            var begin = 0
                            while (begin <= end) {
                                var counter = flowCounter
                                val turn = counter + 13
                                flowToggle = turn % 128
                                if (turn % 2 == 0) {
                                    throw NullPointerException()
                                }
                                val index: Int
                                if (!fromEnd) {
                                    counter += 85
                                    flowToggle = counter % 128
                                    index = begin
                                } else {
                                    index = end
                                }
                                val blank = transfer[index] <= ' '
                                if (!fromEnd) {
                                    if (!blank) {
                                        fromEnd = true
                                        continue
                                    }
                                    begin++
                                    continue
                                }
                                if (!blank) {
                                    break
                                }
                                val back = flowCounter + 39
                                flowToggle = back % 128
                                end--
                            }
                            if (chunkedName.equals(transfer.subSequence(begin, end + 1).toString(), true)) {
                                var chunkSize = -1
                                while (true) {
                                    val start = exchange.readPos
                                    val last = exchange.limit
                                    if (start + 2 > last) {
                                        return@body
                                    }
                                    val rest = String(exchange.buffer, start, last - start, Charsets.UTF_8)
                                    val crlfOut = arrayOfNulls<Any>(1)
                                    decodeBlock("", 2 - TextUtils.getOffsetAfter("", 0), crlfOut)
                                    val crlf = (crlfOut[0] as String).intern()
                                    if (!rest.contains(crlf)) {
                                        return@body
                                    }
                                    val sizeLine = rest.substring(0, rest.indexOf(crlf))
                                    var sizeEnd = sizeLine.length - 1
                                    var sizeStart = 0
                                    var sizeFromEnd = false
                                    while (sizeStart <= sizeEnd) {
                                        val turn = flowToggle + 95
                                        flowCounter = turn % 128
                                        if (turn % 2 != 0) {
                                            throw NullPointerException()
                                        }
                                        val blank = sizeLine[if (sizeFromEnd) sizeEnd else sizeStart] <= ' '
                                        if (!sizeFromEnd) {
                                            if (!blank) {
                                                sizeFromEnd = true
                                                continue
                                            }
                                            sizeStart++
                                            continue
                                        }
                                        if (!blank) {
                                            break
                                        }
                                        sizeEnd--
                                    }
                                    chunkSize = sizeLine.subSequence(sizeStart, sizeEnd + 1).toString().toInt(16)
                                    if (chunkSize == 0) {
                                        break
                                    }
                                    val available = exchange.limit - exchange.readPos
                                    val crlfBytes = crlf.toByteArray(Charsets.UTF_8)
                                    if (available < (crlfBytes.size shl 1) + 2 + chunkSize) {
                                        break
                                    }
                                    val turn = flowToggle + 73
                                    flowCounter = turn % 128
                                    if (turn % 2 != 0) {
                                        throw NullPointerException()
                                    }
                                    if (exchange.bodyStream == null) {
                                        exchange.bodyStream = ByteArrayOutputStream()
                                    }
                                    val before = exchange.readPos
                                    val sizeBytes = sizeLine.toByteArray(Charsets.UTF_8)
                                    val sizeLength = sizeBytes.size
                                    val separatorBytes = crlf.toByteArray(Charsets.UTF_8)
                                    exchange.readPos = sizeLength + separatorBytes.size + before
                                    val stream: OutputStream = exchange.bodyStream!!
                                    stream.write(exchange.buffer, exchange.readPos, chunkSize)
                                    val after = exchange.readPos
                                    val trailingBytes = crlf.toByteArray(Charsets.UTF_8)
                                    exchange.readPos = chunkSize + trailingBytes.size + after
                                }
                                if (chunkSize == 0) {
                                    exchange.complete = true
                                    exchange.finishBody()
                                }
                                return@body
                            }
                        }
                        val received = exchange.limit - exchange.bodyStart + 1
                        if (received.toLong() == exchange.contentLength) {
                            val turn = flowCounter + 5
                            flowToggle = turn % 128
                            exchange.complete = true
                            if (exchange.bodyStream == null) {
                                exchange.bodyStream = ByteArrayOutputStream()
                            }
                            val stream: OutputStream = exchange.bodyStream!!
                            stream.write(exchange.buffer, exchange.readPos, received)
                            exchange.finishBody()
                        }
                    }
                    return null
                }
                2 -> {
                    // store the status line and parse it
                    val exchange = args[0] as HttpExchange
                    val line = args[1] as String
                    val step = flowCounter + 5
                    flowToggle = step % 128
                    exchange.text = line
                    val forwarded = arrayOf<Any?>(exchange, line)
                    val identityHash = System.identityHashCode(exchange)
                    if (step % 2 == 0) {
                        dispatch(forwarded, -1995101428, 1995101428, identityHash)!!
                        val trap = 87 / 0
                    } else {
                        dispatch(forwarded, -1995101428, 1995101428, identityHash)!!
                    }
                    return null
                }
                else -> {
                    // parse the status line; true when it was recognized
                    val exchange = args[0] as HttpExchange
                    val line = args[1] as String?
                    if (line != null) {
                        val step = flowToggle + 123
                        flowCounter = step % 128
                        var end: Int
                        var fromEnd: Int
                        var start: Int
                        if (step % 2 != 0) {
                            end = line.length - 1
                            fromEnd = 0
                            start = 1
                        } else {
                            end = line.length - 1
                            start = 0
                            fromEnd = 0
                        }
                        while (start <= end) {
                            val turn = flowToggle + 93
                            flowCounter = turn % 128
                            val index: Int
                            if (turn % 2 != 0) {
                                val trap = 47 / 0
                                index = if (fromEnd != 0) end else start
                            } else {
                                index = if (fromEnd != 0) end else start
                            }
                            val blank = line[index] <= ' '
                            if (fromEnd != 1) {
                                val next = flowCounter + 101
                                flowToggle = next % 128
                                if (next % 2 == 0) {
                                    throw NullPointerException()
                                }
                                if (!blank) {
                                    fromEnd = 1
                                    continue
                                }
                                start++
                                continue
                            }
                            if (!blank) {
                                break
                            }
                            end--
                        }
                        val trimmed = line.subSequence(start, end + 1).toString()
                        val prefixOut = arrayOfNulls<Any>(1)
                        decodeBlock("", 5 - Color.argb(0, 0, 0, 0), prefixOut)
                        if (trimmed.startsWith((prefixOut[0] as String).intern(), false)) {
                            exchange.text = line
                            val friction = ViewConfiguration.getScrollFriction()
                            val shift = (96 - (if (friction > 0f) 1 else if (friction == 0f) 0 else -1)).toByte()
                            val uptime = SystemClock.elapsedRealtime()
                            val splitOut = arrayOfNulls<Any>(1)
                            decodeTable(shift, "", uptime.compareTo(0L), splitOut)
                            val separator = (splitOut[0] as String).intern()
                            val pieces = Regex(separator).split(line)
                            var kept: List<String> = emptyList()
                            if (pieces.isNotEmpty()) {
                                val next = flowCounter + 37
                                flowToggle = next % 128
                                if (next % 2 == 0) {
                                    pieces.listIterator(pieces.size)
                                    throw NullPointerException()
                                }
                                val iterator = pieces.listIterator(pieces.size)
                                while (iterator.hasPrevious()) {
                                    val back = flowToggle + 73
                                    flowCounter = back % 128
                                    if (iterator.previous().isNotEmpty()) {
                                        kept = pieces.take(iterator.nextIndex() + 1)
                                        break
                                    }
                                    val skip = flowCounter + 73
                                    flowToggle = skip % 128
                                }
                            }
                            val words = kept.toTypedArray()
                            var position = 0
                            while (position < words.size) {
                                val word = words[position]
                                var wordEnd = word.length - 1
                                var wordStart = 0
                                var wordFromEnd = false
                                while (wordStart <= wordEnd) {
                                    val index: Int
                                    if (!wordFromEnd) {
                                        val turn = flowCounter + 37
                                        flowToggle = turn % 128
                                        if (turn % 2 == 0) {
                                            throw NullPointerException()
                                        }
                                        index = wordStart
                                    } else {
                                        index = wordEnd
                                    }
                                    val blank = word[index] <= ' '
                                    if (!wordFromEnd) {
                                        val turn = flowToggle + 37
                                        flowCounter = turn % 128
                                        if (!blank) {
                                            wordFromEnd = true
                                            continue
                                        }
                                        wordStart++
                                        continue
                                    }
                                    if (!blank) {
                                        break
                                    }
                                    wordEnd--
                                }
                                val digits = word.subSequence(wordStart, wordEnd + 1).toString()
                                if (!TextUtils.isDigitsOnly(digits)) {
                                    position++
                                    val turn = flowCounter + 27
                                    flowToggle = turn % 128
                                    continue
                                }
                                val turn = flowCounter + 47
                                flowToggle = turn % 128
                                exchange.statusCode = digits.toInt()
                                if (turn % 2 == 0) {
                                    val trap = 91 / 0
                                }
                                break
                            }
                            return true
                        }
                    }
                    return false
                }
            }
        }

        /** Decodes a block-enciphered string into out[0], keeping the first [length] chars. */
        @JvmStatic
        fun decodeBlock(encoded: String, length: Int, out: Array<Any?>) {
            val step = cipherCounter + 37
            cipherToggle = step % 128
            val chars = encoded.toCharArray()
            val state = BlockCipherState()
            val decoded = CharArray(chars.size)
            state.position = 0
            val pair = CharArray(2)
            while (true) {
                var pos = state.position
                if (pos >= chars.size) {
                    break
                }
                val turn = cipherToggle + 15
                cipherCounter = turn % 128
                var sum = 58224
                if (turn % 2 != 0) {
                    pair[1] = chars[pos]
                    pair[1] = chars[pos]
                } else {
                    pair[0] = chars[pos]
                    pos++
                    pair[1] = chars[pos]
                }
                for (round in 0 until 16) {
                    val roundStep = cipherToggle + 105
                    cipherCounter = roundStep % 128
                    val right = pair[1]
                    val left = pair[0]
                    val mixed = (left.code + sum) xor
                        ((left.code shl 4) + (firstRoundKey.code.toLong() xor 0x83c0a06287cd7dcfUL.toLong()).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val cache = ReflectCache.methodCache
                    val newRight = try {
                        val callArgs = arrayOf<Any?>(right.code, mixed, shifted, firstMixKey.code)
                        var method = cache[1487009965]
                        if (method == null) {
                            val owner = ReflectCache.loadClass(
                                (TextUtils.indexOf("", "", 0, 0) + 16278).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 27,
                                KeyEvent.getMaxKeyCode() shr 16
                            ) as Class<*>
                            method = owner.getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            cache[1487009965] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[1] = newRight
                    val upper = pair[0]
                    val mixedBack = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondRoundKey.code.toLong() xor 0x83c0a06287cd7dcfUL.toLong()).toInt().toChar().code)
                    val shiftedBack = newRight.code ushr 5
                    val newLeft = try {
                        val callArgs = arrayOf<Any?>(upper.code, mixedBack, shiftedBack, secondMixKey.code)
                        var method = cache[1487009965]
                        if (method == null) {
                            val classKey = (16278 - View.getDefaultSize(0, 0)).toChar()
                            val classIndex = 27 - View.MeasureSpec.makeMeasureSpec(0, 0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = ReflectCache.loadClass(
                                classKey, classIndex,
                                (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1) - 1
                            ) as Class<*>
                            method = owner.getMethod("", Int::class.java, Int::class.java, Int::class.java, Int::class.java)
                            cache[1487009965] = method
                        }
                        (method as Method).invoke(null, *callArgs) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = newLeft
                    sum -= 40503
                    val next = cipherCounter + 11
                    cipherToggle = next % 128
                }
                val at = state.position
                decoded[at] = pair[0]
                decoded[at + 1] = pair[1]
                try {
                    val callArgs = arrayOf<Any?>(state, state)
                    val cache = ReflectCache.methodCache
                    var method = cache[-1731700400]
                    if (method == null) {
                        method = (ReflectCache.loadClass(
                            (Gravity.getAbsoluteGravity(0, 0) + 16278).toChar(),
                            View.combineMeasuredStates(0, 0) + 27,
                            KeyEvent.getMaxKeyCode() shr 16
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1731700400] = method
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(decoded, 0, length)
        }
    }
}
