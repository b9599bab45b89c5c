package android.popper.app

import android.content.Context
import java.io.Serializable
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.concurrent.TimeUnit

public class HttpRequest @Throws(MalformedURLException::class) constructor(
    url: String,
    headers: HashMap<String, Any>,
    body: ByteArray?
) {
    @JvmField
    public val url: URL
    @JvmField
    public val mode: HttpMethod
    @JvmField
    public var body: ByteArray? = null
    @JvmField
    public val headers: DecodedStringMap

    init {
        val mode = HttpMethod.GET
        val parsedUrl = URL(url)
        this.headers = DecodedStringMap()
        when (mode) {
            HttpMethod.GET -> {
                // This mode does not allow a request body.
                if (body != null) {
                    throw IllegalArgumentException(decodeMessage())
                }
            }
            else -> {}
        }
        this.url = parsedUrl
        this.mode = mode
        this.body = body
        this.headers.putAll(headers)
    }

    public fun getMode(): HttpMethod {
        return this.mode
    }

    public fun send(context: Context, callback: LoadCallback) {
        if (StringDecoder4.isNotMetered(context)) {
            val runner = TaskRunner()
            runner.params = this
            runner.headers = HashMap()
            runner.contentType = ContentType.DEFAULT
            TaskRunner.executor.submit(RunnerTask(runner, callback, 0))
        }
    }

    public fun getBody(): ByteArray? {
        return this.body
    }

    companion object {
        @JvmField
        public var encodedChars: CharArray = CharArray(0)
        @JvmField
        public var decodeKey: Long = 0L
        @JvmField
        public var stepA = 0
        @JvmField
        public var spareA = 1
        @JvmField
        public val TIMEOUT_MILLIS: Int = TimeUnit.SECONDS.toMillis(40L).toInt()

        init {
            initKeys()
        }

        @JvmStatic
        public fun initKeys() {
            encodedChars = charArrayOf()
            decodeKey = 8135720138385951419L
        }

        @JvmStatic
        public fun select(args: Array<Any>, callId: Int, typeCode: Int, argCount: Int): Serializable {
            val notCallId = callId.inv()
            val notTypeCode = typeCode.inv()
            // The mixed arguments pick the field: 1 selects the URL, anything else the headers.
            val selector = ((callId or notTypeCode).inv() or (typeCode or notCallId).inv()) * 662 +
                    (((argCount or typeCode).inv() or (callId or argCount).inv()) * -1324 +
                    ((argCount.inv() or (notCallId or notTypeCode).inv()) * 1324 + (typeCode * -661 + callId * -661)))
            return if (selector != 1) (args[0] as HttpRequest).headers else (args[0] as HttpRequest).url
        }

        // Looks up a decoder method once, caches it and invokes it, rethrowing the underlying cause on failure.
        private fun invokeCached(key: Int, parameterTypes: Array<Class<*>>, vararg arguments: Any?): Any? {
            try {
                val cache = MethodCache.methodCache
                var method = cache.get(key)
                if (method == null) {
                    method = (MethodCache.resolveClass(16278.toChar(), 27, 0) as Class<*>).getMethod("", *parameterTypes)
                    cache.put(key, method)
                }
                return (method as Method).invoke(null, *arguments)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes the error message from the encoded characters.
        private fun decodeMessage(): String {
            val length = 34
            val state = LongCipherState()
            val values = LongArray(length)
            state.offset = 0
            while (state.offset < length) {
                val index = state.offset
                val ch = encodedChars[index]
                val first = invokeCached(1053402863, arrayOf(Int::class.javaPrimitiveType!!), ch.code) as Long
                values[index] = invokeCached(
                    -1793640615,
                    arrayOf(
                        Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!
                    ),
                    first, index.toLong(), decodeKey, 62738
                ) as Long
                invokeCached(1898546775, arrayOf(Any::class.java, Any::class.java), state, state)
            }
            val chars = CharArray(length)
            state.offset = 0
            while (state.offset < length) {
                chars[state.offset] = values[state.offset].toInt().toChar()
                invokeCached(1898546775, arrayOf(Any::class.java, Any::class.java), state, state)
            }
            return String(chars).intern()
        }
    }
}
