/*
 * Collects diagnostic entries and writes each as one encrypted line into files inside a chosen
 * directory. Until a usable directory exists, entries wait in a memory list of at most 20, which
 * setDirectory hands to the write path. The companion's scuba is that write path: it turns an
 * entry into JSON, encrypts it with the instance cipher, and appends it to the file picked by
 * obtainFile and rotateFileIfNeeded. Bytes on disk are tracked in totalBytes plus pendingBytes,
 * and trimToLimit deletes the oldest files when their sum reaches the limit. Attribute keys come
 * from decodeString and decodeTable, which call reflected methods cached in
 * ReflectionHelper.methodCache.
 */
package android.popper.app

import app.codec.StringDecoder
import java.io.File
import java.lang.reflect.Method
import java.util.Timer
import java.util.UUID
import org.json.JSONObject
import app.util2.AppUtils

// Logger that buffers diagnostic entries and appends them to size-limited files on disk.
class DiagnosticsHelper {
    /**
     * Null until setDirectory is called; while it is null or missing, append2 buffers entries
     * instead of writing them.
     */
    @JvmField var directory: File? = null
    @JvmField val worker = Thread()
    @JvmField val throttle = StringDecoder(0)
    /**
     * Entries held while no directory can be used; append2 drops the oldest once 20 are queued.
     */
    @JvmField val entries: ArrayList<LogEntry> = arrayListOf()
    /**
     * Sum of file lengths measured by the last trimToLimit, lowered by the length of each file it
     * deletes.
     */
    @JvmField var totalBytes = 0L
    /**
     * UTF-8 bytes of the chunks scuba has written since the last trim; reset to 0 after each trim.
     */
    @JvmField var pendingBytes = 0
    @JvmField var enabled = true
    @JvmField val attributes = hashMapOf<Any, Any?>()
    @JvmField val cipher: AesStringCipher
    /**
     * Name of the current log file inside directory; rotateFileIfNeeded replaces it with a fresh
     * random UUID.
     */
    @JvmField var fileName: String

    init {
        val timer = Timer()
        fileName = UUID.randomUUID().toString()
        val out = arrayOfNulls<Any>(1)
        decodeString("", 1, out)
        cipher = AesStringCipher((out[0] as String).intern())
        worker.start()

        // The directory is still null at this point, so this call returns at once.
        trimToLimit()
        // The period is 30 * 60 * 1000 = 1,800,000 ms, so FlushTask runs at once and then every 30
        // minutes.
        timer.scheduleAtFixedRate(FlushTask(this), 0L, 30L * 60L * 1000L)
    }

    fun setDirectory(dir: File, enable: Boolean) {
        directory = dir
        this.enabled = enable
        ensureDirectory()

        val temp = entries.toTypedArray()
        // The buffered entries are passed as a new list, so scuba walks a snapshot while the
        // buffer itself is cleared afterwards.
        scuba(this, arrayListOf(*temp))

        entries.clear()
    }

    fun obtainFile(size: Int) : File {
        // Rotating first means a file that would pass the per-file size gets a new name before it
        // is opened.
        rotateFileIfNeeded(this, size)

        val file = File(directory, fileName)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    fun ensureDirectory(): Boolean {
        val dir = directory
        if (dir == null) {
            return false
        }

        dir.mkdirs()

        // The result comes from exists() rather than mkdirs(), because mkdirs() also returns false
        // when the directory is already there.
        return dir.exists()
    }

    /**
     * Returns true only when the entry went straight to scuba; false means logging is disabled or
     * the entry was buffered.
     */
    fun append2(kind: Kind?, message: String?, attributes: HashMap<String, Any?>?) : Boolean {
        if (!enabled) return false
        val entry = LogEntry(kind, message, System.currentTimeMillis(), attributes)
        val dir = directory
        if (dir == null || !dir.exists() || !ensureDirectory()) {
            // With 20 entries queued, the first is removed before the add, so the buffer stays at
            // 20.
            if (entries.size == MAX_ENTRIES) {
                entries.removeAt(0)
            }
            entries.add(entry)
        }
        else {
            scuba(this, arrayListOf(entry))
            return true
        }

        return false
    }

    fun trimToLimit() {
        val dir = directory ?: return
        if (!dir.exists()) return

        val files = dir.listFiles() ?: return
        if (files.isEmpty()) {
            return
        }

        // Only regular files count toward the total.
        totalBytes = files.filter(File::isFile).fold(initial = 0L) { acc, file -> acc + file.length() }
        // Trimming starts when the total reaches the limit, but files are deleted only while it is
        // strictly above it.
        if (totalBytes < MAX_FILE_SIZE) {
            return
        }
        if (files.size > 1) {
            // Oldest first, so the least recent files go first.
            files.sortWith(Comparator { first, second -> first.lastModified().compareTo(second.lastModified()) })
        }

        for (i in 0 until files.size) {
            val logFile = files[i]
            // Example: files of 1.5 MB (older) and 1 MB give 2.5 MB; deleting the older one leaves
            // 1 MB, and the loop then deletes nothing more.
            if (totalBytes > MAX_FILE_SIZE) {
                val length = logFile.length()
                logFile.delete()
                totalBytes -= length
            }
        }
    }

    fun logMessage(tag: String, message: String) {
        val out = arrayOfNulls<Any>(1)
        decodeString("", 1, out)
        // The message is stored as the value of a single attribute whose key comes from
        // decodeString.
        append2(Kind.MESSAGE, tag, hashMapOf(Pair((out[0] as String).intern(), message)))
    }

    fun logData(tag: String, data: HashMap<String, Any?>) {
        append2(Kind.DATA, tag, data)
    }

    /**
     * Copies the map into a HashMap and passes it to the HashMap overload.
     */
    fun logData(tag: String, data: Map<String, Any?>) = logData(tag, HashMap(data))

    /**
     * Builds three attributes: the throwable's message, its stack frames rendered by
     * contentToString, and an empty string.
     */
    fun logError(tag: String, throwable: Throwable) : Boolean {
        val messageKey = arrayOfNulls<Any>(1)
        decodeString("", 1, messageKey)
        val stackKey = arrayOfNulls<Any>(1)
        decodeTable(10, 0, 0.toChar(), stackKey)
        val extraKey = arrayOfNulls<Any>(1)
        decodeString("", 1, extraKey)
        return append2(
            Kind.ERROR,
            tag,
            hashMapOf(
                Pair((messageKey[0] as String).intern(), throwable.message),
                Pair((stackKey[0] as String).intern(), throwable.stackTrace.contentToString()),
                Pair((extraKey[0] as String).intern(), "")
            )
        )
    }

    companion object Decoder {
        private const val MAX_ENTRIES = 20
        /**
         * The total across all files in the directory, checked in trimToLimit and scuba.
         */
        private const val MAX_FILE_SIZE = 1024L * 1024L * 2 // 2 MB
        /**
         * 51,200 bytes, the largest UTF-8 size one serialized entry may have.
         */
        private const val MAX_MESSAGE_LENGTH = 1024 * 50

        @Volatile
        @JvmField var instance: DiagnosticsHelper? = null

        @JvmStatic
        fun getInstance(): DiagnosticsHelper = instance!!

        @JvmField var stringKey = 0L
        @JvmField var charTable: CharArray = CharArray(0)
        @JvmField var charKey = 0L

        init {
            // Fills stringKey, charTable and charKey, which decodeString and decodeTable read.
            initStatics()
        }

        @JvmField val placeholder = AppUtils()

        // The operation is chosen by the sum of the first two numbers; the third one has no effect on it.
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            when (first + second) {
                1 -> scuba(args[0] as DiagnosticsHelper, args[1] as ArrayList<LogEntry>)
                // Only cases 2 and 3 return a value; the others fall through to return null. A sum
                // of 0 or 4 selects rotation, with args[1] read as a Number.
                2 -> return instance
                3 -> return (args[0] as DiagnosticsHelper).logError(args[1] as String, args[2] as Throwable)
                else -> rotateFileIfNeeded(args[0] as DiagnosticsHelper, (args[1] as Number).toInt())
            }
            return null
        }

        // Switches to a new file name when there is no current file or the next chunk would make it too large.
        @JvmStatic
        fun rotateFileIfNeeded(helper: DiagnosticsHelper, size: Int) {
            val file = File(helper.directory, helper.fileName)
            if (file.exists()) {
                // 51200 equals MAX_MESSAGE_LENGTH. Example: a 51,000-byte file plus a 300-byte
                // chunk gives 51,300, so a new name is chosen.
                if (file.length() + size >= 51200L) {
                    helper.fileName = UUID.randomUUID().toString()
                }
            } else {
                helper.fileName = UUID.randomUUID().toString()
            }
        }

        @JvmStatic
        fun scuba(x : DiagnosticsHelper, list : List<LogEntry>) {
            for (entry in list) {
                try {
                    var json = JSONObject(entry.toMap()).toString()
                    // Measured in UTF-8 bytes, not characters, so multi-byte text reaches the
                    // limit sooner.
                    if (json.toByteArray(Charsets.UTF_8).size > MAX_MESSAGE_LENGTH) {
                        // too large: retry without the attributes
                        entry.attributes = HashMap()
                        json = JSONObject(entry.toMap()).toString()
                    }
                    if (json.toByteArray(Charsets.UTF_8).size > MAX_MESSAGE_LENGTH) {
                        // An entry still too large without attributes is not written at all.
                        continue
                    }
                    val out = arrayOfNulls<Any>(1)
                    decodeString("", 1, out)
                    // Every occurrence of the decoded string is removed from the JSON before
                    // encryption.
                    val sanitized = json.replace((out[0] as String).intern(), "")
                    // A null result from encrypt throws here and is caught below, so that entry is
                    // lost.
                    val chunk = x.cipher.encrypt(sanitized)!!
                    x.pendingBytes += chunk.toByteArray(Charsets.UTF_8).size
                    // The trim runs before obtainFile, so a current file deleted by the trim is
                    // created again under a new name.
                    if (x.pendingBytes + x.totalBytes >= MAX_FILE_SIZE) {
                        x.trimToLimit()
                        // After a trim, totalBytes reflects the disk again, so the count of bytes
                        // written since then starts over.
                        x.pendingBytes = 0
                    }
                    val file = x.obtainFile(chunk.length)
                    // Each chunk ends with a newline, giving one encrypted entry per line.
                    file.appendText(chunk + "\n")
                }
                catch (throwable: Exception) {
                    // the entry is skipped
                }
            }
        }

        @JvmStatic
        fun initStatics() {
            stringKey = -8818067906925245991L
            charTable = charArrayOf()
            charKey = -4305268346662818229L
        }

        @JvmStatic
        fun decodeString(source: String, count: Int, out: Array<Any?>) {
            val chars = source.toCharArray()
            val state = DecodeState()
            // The first four characters of the unpacked buffer act as a repeating key, and only
            // the characters after them form the result.
            val buffer = DecodeState.unpack(stringKey xor 0xef40867dd7fbb7feuL.toLong(), chars, count)
            state.index = 4
            // The loop body never increments state.index; it depends on the second reflected call
            // to move it forward.
            while (state.index < buffer.size) {
                val index = state.index
                state.offset = index - 4
                val value = (buffer[index].code xor buffer[index % 4].code).toLong()
                val position = state.offset.toLong()
                val key = stringKey
                val decoded = try {
                    // Each reflected Method is looked up once and kept in methodCache under its
                    // integer key.
                    var method = ReflectionHelper.methodCache[-1366722445]
                    if (method == null) {
                        val type = ReflectionHelper.loadClass(16278.toChar(), 27, 0) as Class<*>
                        method = type.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        ReflectionHelper.methodCache[-1366722445] = method
                    }
                    (method as Method).invoke(null, value, position, key) as Char
                } catch (throwable: Throwable) {
                    // Reflection wraps errors thrown by the target; the cause is rethrown so
                    // callers see the original exception.
                    throw throwable.cause ?: throwable
                }
                buffer[index] = decoded
                try {
                    var method = ReflectionHelper.methodCache[1051253331]
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(16278.toChar(), 27, 0) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        ReflectionHelper.methodCache[1051253331] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            out[0] = String(buffer, 4, buffer.size - 4)
        }

        @JvmStatic
        fun decodeTable(length: Int, start: Int, key: Char, out: Array<Any?>) {
            val state = IndexHolder()
            val values = LongArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Needs charTable to hold at least start + length characters.
                val encoded = charTable[start + index]
                val raw = try {
                    var method = ReflectionHelper.methodCache[1053402863]
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(16278.toChar(), 27, 0) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType)
                        ReflectionHelper.methodCache[1053402863] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                val position = state.index.toLong()
                val tableKey = charKey
                values[index] = try {
                    var method = ReflectionHelper.methodCache[-1793640615]
                    if (method == null) {
                        val type = ReflectionHelper.loadClass(16278.toChar(), 27, 0) as Class<*>
                        method = type.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionHelper.methodCache[-1793640615] = method
                    }
                    (method as Method).invoke(null, raw, position, tableKey, key.code) as Long
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
                // As in decodeString, this call is what moves state.index on in the first pass.
                try {
                    var method = ReflectionHelper.methodCache[1898546775]
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(16278.toChar(), 27, 0) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        ReflectionHelper.methodCache[1898546775] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            val chars = CharArray(length)
            // The second pass reuses the same holder, so the index must be reset to 0 first.
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // Only the low 16 bits of each long survive the conversion to a char.
                chars[index] = values[index].toInt().toChar()
                try {
                    var method = ReflectionHelper.methodCache[1898546775]
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(16278.toChar(), 27, 0) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        ReflectionHelper.methodCache[1898546775] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            out[0] = String(chars)
        }
    }
}
