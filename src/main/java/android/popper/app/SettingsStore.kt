/*
 * Keeps app settings in an encrypted EventDao, which preferences() builds on demand with an
 * AesStringCipher, and every key is produced at call time by decodeShifted or decodeTable and then
 * interned. Accessors pair up by using the same decode arguments, so a writer and its reader reach
 * the same key; some keys join a fixed decoded part to a caller key or a Credential secret.
 * dispatch bundles further reads and writes behind an operation number. Both decoders send
 * per-char work through invokeCached, which caches reflective static methods by id, and they read
 * the companion keys that initKeys sets.
 */
package android.popper.app

import android.content.Context
import java.lang.reflect.Method
import java.util.UUID

/**
 * Settings kept in [EventDao]; the preference keys are decoded at runtime.
 */
open class SettingsStore(@JvmField val appContext: Context, @JvmField val namespace: String) {

    /**
     * Only preferences() assigns this; methods that read store directly, instead of calling
     * preferences(), throw UninitializedPropertyAccessException if preferences() has not run yet.
     */
    lateinit var store: EventDao

    /**
     * Reads the long under a decoded prefix plus the credential secret, with 0 as the default.
     * storeLongValue uses the same decode arguments, so this reads what that method wrote when it
     * was given the secret as its key.
     */
    fun readLongEntry(credential: Credential): Long {
        val prefs = store
        val out = arrayOfNulls<Any>(1)
        decodeTable(18, 85, 29390.toChar(), out)
        val key = (out[0] as String).intern() + credential.secret
        return prefs.getMessionLong(key, 0L)
    }

    /**
     * Stores the current wall-clock millis under the caller key followed by a decoded suffix.
     * dispatch operation 3 decodes the same suffix and reads this value back, returning -1 when it
     * is absent.
     */
    fun storeCurrentTime(key: String) {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeShifted(177, 13, false, "", 8, out)
        val fullKey = key + (out[0] as String).intern()
        (prefs as EventDao).putLong(fullKey, System.currentTimeMillis())
    }

    /**
     * Shares its decoded prefix with readEntryWithDefault, which falls back to the credential
     * timestamp when nothing has been saved.
     */
    fun saveLong(key: String, value: Long) {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeTable(21, 64, 30320.toChar(), out)
        val fullKey = (out[0] as String).intern() + key
        (prefs as EventDao).putLong(fullKey, value)
    }

    fun storeLongValue(key: String, value: Long) {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeTable(18, 85, 29390.toChar(), out)
        val fullKey = (out[0] as String).intern() + key
        (prefs as EventDao).putLong(fullKey, value)
    }

    fun getStoredString(): String {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeTable(9, 0, 13034.toChar(), out)
        val key = (out[0] as String).intern()
        return (prefs as EventDao).getMessionString(key, "")
    }

    /**
     * dispatch gets -1682304051 + 1682304053 = 2, so this first checks that the secret is listed
     * in isVip. Only then does it read the stored flag for prefix plus secret, and either check
     * failing gives false. dispatch does not use the third argument.
     */
    fun hasEntry(credential: Credential): Boolean {
        if (dispatch(arrayOf<Any?>(credential.secret), -1682304051, 1682304053, System.currentTimeMillis().toInt()) as Boolean) {
            val prefs = store
            val out = arrayOfNulls<Any>(1)
            decodeShifted(176, 17, false, "", 7, out)
            if (prefs.getMessionBoolean((out[0] as String).intern() + credential.secret, false)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns -1 when the key was never written, so callers can tell an absent value from a stored
     * one.
     */
    fun getStoredLong(): Long {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeTable(16, 9, '\u0000', out)
        val key = (out[0] as String).intern()
        return (prefs as EventDao).getMessionLong(key, -1L)
    }

    fun putString(value: String) {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeShifted(176, 18, true, "", 14, out)
        val key = (out[0] as String).intern()
        (prefs as EventDao).putString2(key, value)
    }

    fun putFlag(value: Boolean) {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeTable(24, 103, '\u0000', out)
        val key = (out[0] as String).intern()
        (prefs as EventDao).putBoolean(key, value)
    }

    fun readEntryWithDefault(credential: Credential): Long {
        val prefs = store
        val out = arrayOfNulls<Any>(1)
        decodeTable(21, 64, 30320.toChar(), out)
        return prefs.getMessionLong((out[0] as String).intern() + credential.secret, credential.timestamp)
    }

    /**
     * Returns the stored id if the key exists; otherwise it makes a random UUID, saves it and
     * returns it, so later calls return that same value. Each step decodes the key again with
     * identical arguments.
     */
    fun getOrCreateUuid(): String {
        val prefs = preferences()
        val out = arrayOfNulls<Any>(1)
        decodeShifted(201, 14, true, "", 9, out)
        val key = (out[0] as String).intern()
        if ((prefs as EventDao).contains(key)) {
            val storedPrefs = preferences()
            val storedOut = arrayOfNulls<Any>(1)
            decodeShifted(201, 14, true, "", 9, storedOut)
            val storedKey = (storedOut[0] as String).intern()
            return (storedPrefs as EventDao).getMessionString(storedKey, "")
        }
        val value = UUID.randomUUID().toString()
        val newPrefs = preferences()
        val newOut = arrayOfNulls<Any>(1)
        decodeShifted(201, 14, true, "", 9, newOut)
        val newKey = (newOut[0] as String).intern()
        (newPrefs as EventDao).putString2(newKey, value)
        return value
    }

    /**
     * The cipher is keyed by a decoded string, and later calls return the same instance. The
     * declared return type is ConnectionInfo, so callers cast the result back to EventDao.
     */
    fun preferences(): ConnectionInfo {
        // The preferences are created on first use.
        if (!::store.isInitialized) {
            val out = arrayOfNulls<Any>(1)
            decodeShifted(197, 23, true, "", 9, out)
            val cipher = AesStringCipher((out[0] as String).intern())
            store = EventDao(appContext, namespace, cipher)
        }
        return store
    }

    companion object {
        @JvmField
        var charKey: Int = 0

        @JvmField
        var charTable: CharArray = CharArray(0)

        @JvmField
        var longKey: Long = 0L

        /**
         * Companion members initialize in textual order: the three fields above take their
         * defaults first, initKeys then overwrites them, and isVip is set to an empty list
         * afterwards.
         */
        init {
            initKeys()
        }

        /**
         * Read only by dispatch operation 2; while it is empty, that operation, and therefore
         * hasEntry, returns false.
         */
        @JvmField
        var isVip: List<String> = emptyList()

        @JvmStatic
        fun initKeys() {
            charKey = -774811429
            charTable = charArrayOf()
            longKey = 5744680053365248428L
        }

        // Looks up a reflective helper once, caches it by id and invokes it; failures surface their cause.
        private fun invokeCached(id: Int, parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? {
            try {
                val cache = ReflectionCache.cache
                // The first call for an id resolves the method and caches it. Later calls with
                // that id reuse the cached Method whatever parameterTypes they pass.
                var method = cache[id]
                if (method == null) {
                    method = (ReflectionCache.loadClass(16278.toChar(), 27, 0) as Class<*>).getMethod("", *parameterTypes)
                    cache[id] = method
                }
                // The receiver is null, so the cached method must be static.
                return (method as Method).invoke(null, *args)
            } catch (thrown: Throwable) {
                // Reflection wraps exceptions thrown by the target, so the cause is rethrown when
                // there is one, and otherwise the throwable itself.
                throw thrown.cause ?: thrown
            }
        }

        /**
         * Decodes [source] by shifting each char by [offset], mapping it through a helper,
         * then rotating by [rotation] and optionally reversing. The result goes to out[0].
         */
        @JvmStatic
        fun decodeShifted(offset: Int, length: Int, reverse: Boolean, source: String, rotation: Int, out: Array<Any?>) {
            val chars = source.toCharArray()
            val cursor = CharCursor()
            var result = CharArray(length)
            cursor.index = 0
            // Nothing else in this loop changes cursor.index, so the loop advances and ends only
            // through the reflective call at its end.
            while (cursor.index < length) {
                val index = cursor.index
                cursor.current = chars[index]
                // toChar keeps the low 16 bits of the sum; for example, offset 177 on char code 65
                // gives code 242.
                val shifted = (offset + cursor.current.code).toChar()
                result[index] = shifted
                val mapped = invokeCached(
                    721736744,
                    arrayOf<Class<*>>(Int::class.java, Int::class.java),
                    arrayOf<Any?>(shifted.code, charKey)
                ) as Char
                // Overwrites the shifted char stored just above with the mapped one.
                result[index] = mapped
                invokeCached(
                    -1191053526,
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    arrayOf<Any?>(cursor, cursor)
                )
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab. A
            // rotation larger than length makes arraycopy throw.
            if (rotation > 0) {
                cursor.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - cursor.rotation, cursor.rotation)
                System.arraycopy(copy, cursor.rotation, result, 0, length - cursor.rotation)
            }
            // Optional last step, applied after the rotation: for length 3, result abc becomes
            // cba.
            if (reverse) {
                val reversed = CharArray(length)
                cursor.index = 0
                while (cursor.index < length) {
                    val index = cursor.index
                    reversed[index] = result[length - index - 1]
                    invokeCached(
                        -1191053526,
                        arrayOf<Class<*>>(Any::class.java, Any::class.java),
                        arrayOf<Any?>(cursor, cursor)
                    )
                }
                result = reversed
            }
            out[0] = String(result)
        }

        /**
         * Decodes [length] chars of [charTable] starting at [start], mixing each with [key]
         * and [longKey]. The result goes to out[0].
         */
        @JvmStatic
        fun decodeTable(length: Int, start: Int, key: Char, out: Array<Any?>) {
            val cursor = IndexHolder()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                // Reads charTable from start through start + length - 1, so start + length must
                // not exceed the table size.
                val tableChar = charTable[start + index]
                val base = invokeCached(
                    1053402863,
                    arrayOf<Class<*>>(Int::class.java),
                    arrayOf<Any?>(tableChar.code)
                ) as Long
                // Combines the mapped value with the position, longKey and the key char, giving
                // one long per output char.
                val mixed = invokeCached(
                    -1793640615,
                    arrayOf<Class<*>>(Long::class.java, Long::class.java, Long::class.java, Int::class.java),
                    arrayOf<Any?>(base, cursor.index.toLong(), longKey, key.code)
                ) as Long
                values[index] = mixed
                invokeCached(
                    1898546775,
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    arrayOf<Any?>(cursor, cursor)
                )
            }
            // In the second pass, toInt().toChar() keeps the low 16 bits of each long, so 0x10041
            // becomes 'A'.
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                chars[index] = values[index].toInt().toChar()
                invokeCached(
                    1898546775,
                    arrayOf<Class<*>>(Any::class.java, Any::class.java),
                    arrayOf<Any?>(cursor, cursor)
                )
            }
            out[0] = String(chars)
        }

        /**
         * Runs one of several shared operations, chosen by the sum of [first] and [second].
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any? {
            // The sum picks the operation. 1 reads a string, 2 tests isVip, 3 reads the stamp
            // written by storeCurrentTime, 4 writes a flag, 5 writes an int, and any other sum
            // writes a string. The layout of args depends on the operation.
            val operation = first + second
            return when (operation) {
                1 -> {
                    val settings = args[0] as SettingsStore
                    val prefs = settings.preferences()
                    val out = arrayOfNulls<Any>(1)
                    decodeTable(11, 39, 21891.toChar(), out)
                    val key = (out[0] as String).intern()
                    (prefs as EventDao).getMessionString(key, "")
                }
                2 -> {
                    val id = args[0] as String
                    isVip.contains(id)
                }
                // args[0] is the store and args[1] is the caller key; the result is -1 when no
                // stamp exists.
                3 -> {
                    val settings = args[0] as SettingsStore
                    val key = args[1] as String
                    val prefs = settings.preferences()
                    val out = arrayOfNulls<Any>(1)
                    decodeShifted(177, 13, false, "", 8, out)
                    val fullKey = key + (out[0] as String).intern()
                    (prefs as EventDao).getMessionLong(fullKey, -1L)
                }
                4 -> {
                    val settings = args[0] as SettingsStore
                    val value = args[1] as Boolean
                    val prefs = settings.preferences()
                    val out = arrayOfNulls<Any>(1)
                    // Same offset, length and reverse flag as putString, but rotation 18 instead
                    // of 14, so the decode arguments differ from those of putString's key.
                    decodeShifted(176, 18, true, "", 18, out)
                    val key = (out[0] as String).intern()
                    (prefs as EventDao).putBoolean(key, value)
                    null
                }
                5 -> {
                    val settings = args[0] as SettingsStore
                    val value = (args[1] as Number).toInt()
                    val prefs = settings.preferences()
                    val out = arrayOfNulls<Any>(1)
                    decodeTable(14, 50, '\u0000', out)
                    val key = (out[0] as String).intern()
                    (prefs as EventDao).putInt(value, key)
                    null
                }
                else -> {
                    val settings = args[0] as SettingsStore
                    val value = args[1] as String
                    val prefs = settings.preferences()
                    val out = arrayOfNulls<Any>(1)
                    decodeTable(11, 39, 21891.toChar(), out)
                    val key = (out[0] as String).intern()
                    (prefs as EventDao).putString2(key, value)
                    null
                }
            }
        }
    }
}
