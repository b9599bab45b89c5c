/*
 * Keeps typed values in a private SharedPreferences file, encrypting both the stored value and,
 * through encryptKey, the key with an AesStringCipher. Each typed value is turned into its string
 * form before encryption and parsed back after decryption. Reads first check that the encrypted
 * key is present and fall back to a default when it is not. When decryption or parsing throws, the
 * exception goes with a decoded message to DiagnosticsHelper.dispatch and the default is returned.
 * The companion object holds the tables and seeds that decode and decodeTableMessage use to build
 * those messages.
 */
package android.popper.app

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.Method
import java.util.HashMap

/**
 * Three getters come from ConnectionInfo; the setters, getMessionInt and contains are members of
 * this class only.
 */
class EventDao(context: Context, preferencesName: String, cipher: AesStringCipher) : ConnectionInfo {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    /**
     * Typed as Codec, but every use casts it back to AesStringCipher, so it must stay an
     * AesStringCipher; the constructor parameter type ensures that.
     */
    @JvmField
    val cipher: Codec = cipher

    /**
     * Always true here, so encryptKey always encrypts. Lookups match only when encrypt gives the
     * same output for the same key on every call.
     */
    @JvmField
    val keysEnabled: Boolean = true

    /**
     * A missing entry and a failed decryption both lead to defaultValue.
     */
    override fun getMessionString(key: String, defaultValue: String): String {
        val k = encryptKey(key)
        return if (prefs.contains(k)) {
            // contains has already been checked, so getString returns the stored ciphertext, and
            // defaultValue is only its fallback.
            val encrypted = prefs.getString(k, defaultValue)
            try {
                (cipher as AesStringCipher).decrypt(encrypted!!)
            } catch (ex: Throwable) {
                // Builds a log message through decode into a one-slot array and hands logger,
                // message and exception to DiagnosticsHelper.dispatch. The cast Boolean result is
                // discarded, and defaultValue is returned.
                val logger = DiagnosticsHelper.instance
                val out = arrayOfNulls<Any>(1)
                decode(false, intArrayOf(), "", out)
                val message = (out[0] as String).intern()
                DiagnosticsHelper.dispatch(
                    arrayOf<Any?>(logger, message, ex),
                    -2127574198,
                    2127574201,
                    System.currentTimeMillis().toInt()
                ) as Boolean
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    /**
     * Encrypts only the value and stores it under key exactly as given. The typed put methods pass
     * an already encrypted key, so a direct caller must do the same for the getters to find the
     * entry. apply() updates the in-memory prefs at once and writes to disk asynchronously.
     */
    fun putStringValue(key: String, value: String) {
        val encrypted = (cipher as AesStringCipher).encrypt(value)
        prefs.edit().putString(key, encrypted).apply()
    }

    /**
     * The parameter order is value then key, unlike the other put methods. The int is stored as
     * decimal text, so 42 becomes "42" before encryption.
     */
    fun putInt(value: Int, key: String) {
        putStringValue(encryptKey(key), value.toString())
    }

    /**
     * Takes no default: a missing key, a failed decryption, or text that toInt rejects with
     * NumberFormatException all yield 0.
     */
    fun getMessionInt(key: String): Int {
        val k = encryptKey(key)
        if (prefs.contains(k)) {
            val encrypted = prefs.getString(k, "")
            try {
                return (cipher as AesStringCipher).decrypt(encrypted!!).toInt()
            } catch (ex: Throwable) {
                val logger = DiagnosticsHelper.instance
                val out = arrayOfNulls<Any>(1)
                decode(true, intArrayOf(), "", out)
                val message = (out[0] as String).intern()
                DiagnosticsHelper.dispatch(
                    arrayOf<Any?>(logger, message, ex),
                    -2127574198,
                    2127574201,
                    System.currentTimeMillis().toInt()
                ) as Boolean
            }
        }
        return 0
    }

    /**
     * Tests the encrypted form of key, matching how the typed put methods store entries.
     */
    fun contains(key: String): Boolean = prefs.contains(encryptKey(key))

    /**
     * Stored as decimal text, which getMessionLong parses back with toLong.
     */
    fun putLong(key: String, value: Long) {
        putStringValue(encryptKey(key), value.toString())
    }

    /**
     * toBoolean gives true only for "true" in any letter case and false for any other text.
     * Unparseable decrypted text therefore returns false, not defaultValue; only a thrown
     * exception reaches defaultValue.
     */
    override fun getMessionBoolean(key: String, defaultValue: Boolean): Boolean {
        val k = encryptKey(key)
        return if (prefs.contains(k)) {
            val encrypted = prefs.getString(k, defaultValue.toString())
            try {
                (cipher as AesStringCipher).decrypt(encrypted!!).toBoolean()
            } catch (ex: Throwable) {
                val logger = DiagnosticsHelper.instance
                // Here the message comes from decodeTableMessage instead of decode.
                val message = decodeTableMessage().intern()
                DiagnosticsHelper.dispatch(
                    arrayOf<Any?>(logger, message, ex),
                    -2127574198,
                    2127574201,
                    System.currentTimeMillis().toInt()
                ) as Boolean
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        putStringValue(encryptKey(key), value.toString())
    }

    /**
     * Text that is not a valid long makes toLong throw; that is caught and yields defaultValue.
     */
    override fun getMessionLong(key: String, defaultValue: Long): Long {
        val k = encryptKey(key)
        return if (prefs.contains(k)) {
            val encrypted = prefs.getString(k, defaultValue.toString())
            try {
                (cipher as AesStringCipher).decrypt(encrypted!!).toLong()
            } catch (ex: Throwable) {
                val logger = DiagnosticsHelper.instance
                val out = arrayOfNulls<Any>(1)
                decode(true, intArrayOf(), "", out)
                val message = (out[0] as String).intern()
                DiagnosticsHelper.dispatch(
                    arrayOf<Any?>(logger, message, ex),
                    -2127574198,
                    2127574201,
                    System.currentTimeMillis().toInt()
                ) as Boolean
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    /**
     * Same as putStringValue except that the key is encrypted first, so getMessionString can read
     * the value back.
     */
    fun putString2(key: String, value: String) {
        putStringValue(encryptKey(key), value)
    }

    /**
     * Returns the cipher output for key when keysEnabled is set, or key unchanged otherwise.
     */
    fun encryptKey(key: String): String {
        return if (keysEnabled) {
            (cipher as AesStringCipher).encrypt(key)
        } else {
            key
        }
    }

    companion object {
        /**
         * Source characters that decode slices from; initTables sets it to an empty array.
         */
        @JvmField
        var encodedChars: CharArray? = null

        /**
         * These seeds feed the stub calls in decodeTableMessage and are combined with TABLE_KEY
         * there to derive a length and a start index.
         */
        @JvmField
        var offsetSeed: Int = 0

        @JvmField
        var lengthSeed: Int = 0

        @JvmField
        var charSeed: Int = 0

        /**
         * Byte table that decodeTableMessage reads at decreasing indices.
         */
        @JvmField
        var encodedBytes: ByteArray? = null

        private const val TABLE_KEY = -0x0B4948910694FF85L
        /**
         * Parameter-type descriptors passed to invokeStub so that getMethod resolves the right
         * signature.
         */
        private val INT_TYPE: Class<*> = Int::class.javaPrimitiveType!!
        private val OBJECT_TYPE: Class<*> = Any::class.java

        /**
         * Runs once when the companion is initialised, so the tables and seeds are set before any
         * decode call.
         */
        init {
            initTables()
        }

        @JvmStatic
        fun initTables() {
            encodedChars = charArrayOf()
            offsetSeed = -1802479774
            lengthSeed = -110428106
            charSeed = -803164124
            encodedBytes = byteArrayOf()
        }

        // Looks up (and caches) a static helper method on the runtime-loaded stub class and invokes it,
        // rethrowing the underlying cause of a failed invocation.
        private fun invokeStub(id: Int, parameterTypes: Array<Class<*>>, vararg args: Any?): Any? {
            try {
                @Suppress("UNCHECKED_CAST")
                val cache = StubLoader.methodCache as HashMap<Any?, Any?>
                // Methods are cached by numeric id, so the reflective lookup happens only the
                // first time each id is used.
                var method = cache[id]
                if (method == null) {
                    val owner = StubLoader.loadClass(16278.toChar(), 27, 0) as Class<*>
                    method = owner.getMethod("", *parameterTypes)
                    cache[id] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string from the encoded character table; the result is stored in out[0].
        @JvmStatic
        fun decode(reverse: Boolean, layout: IntArray, flags: String, out: Array<Any?>) {
            // layout must hold at least four entries: the slice offset and length, then shift and
            // rotation.
            val flagBytes = flags.toByteArray(charset(""))
            val cursor = DecodeCursor()
            val offset = layout[0]
            val length = layout[1]
            val shift = layout[2]
            val rotation = layout[3]
            var table = encodedChars
            if (table != null) {
                val decoded = CharArray(table.size)
                // Every table char is mapped through a stub call before the slice is taken.
                for (n in table.indices) {
                    decoded[n] = invokeStub(1053283699, arrayOf(INT_TYPE), table[n].code) as Char
                }
                table = decoded
            }
            var chars = CharArray(length)
            // Copies length chars starting at offset into a working array.
            System.arraycopy(table, offset, chars, 0, length)

            val mixed = CharArray(length)
            cursor.position = 0
            var previous = '\u0000'
            // Each char is combined with the previous output char by one of two stub functions,
            // picked by whether the matching flags byte is 1. The cursor advances through the stub
            // call at the end of the loop, not in the loop header.
            while (cursor.position < length) {
                val index = cursor.position
                mixed[index] = if (flagBytes[index].toInt() == 1) {
                    invokeStub(2004696725, arrayOf(INT_TYPE, INT_TYPE), chars[index].code, previous.code) as Char
                } else {
                    invokeStub(2147247834, arrayOf(INT_TYPE, INT_TYPE), chars[index].code, previous.code) as Char
                }
                previous = mixed[cursor.position]
                invokeStub(-1972773799, arrayOf(OBJECT_TYPE, OBJECT_TYPE), cursor, cursor)
            }
            chars = mixed

            // Rotates left by rotation. With length 5 and rotation 2, copy[0..1] goes to positions
            // 3..4 and copy[2..4] to positions 0..2, so "abcde" becomes "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reverses the chars, so "abc" becomes "cba".
            if (reverse) {
                val reversed = CharArray(length)
                cursor.position = 0
                while (cursor.position < length) {
                    reversed[cursor.position] = chars[length - cursor.position - 1]
                    cursor.position++
                }
                chars = reversed
            }
            // Lowers each char code by shift, so a shift of 1 turns 'b' into 'a'.
            if (shift > 0) {
                cursor.position = 0
                while (cursor.position < length) {
                    chars[cursor.position] = chars[cursor.position] - shift
                    cursor.position++
                }
            }
            // The result is returned through out[0] because the method returns nothing; callers
            // cast it to String.
            out[0] = String(chars)
        }

        // Decodes an obfuscated string from the encoded byte table.
        private fun decodeTableMessage(): String {
            val start = -78
            val charShift: Short = 0
            val tableSeed = -692826124
            val indexSeed = -1845188355
            val charMask: Byte = 0
            val state = DecodeState()
            val builder = StringBuilder()
            // A stub call on start and lengthSeed gives the length. -1 means the length has to be
            // read from encodedBytes instead, and fromTable then becomes 1.
            var length = invokeStub(1719594507, arrayOf(INT_TYPE, INT_TYPE), start, lengthSeed) as Int
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var table = encodedBytes
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (n in table.indices) {
                        decoded[n] = invokeStub(1052985789, arrayOf(INT_TYPE), table[n].toInt()) as Byte
                    }
                    table = decoded
                }
                table!!
                // The byte at position, xored with TABLE_KEY and added to the converted
                // lengthSeed, gives the length, truncated to a byte.
                val position = invokeStub(1719594507, arrayOf(INT_TYPE, INT_TYPE), indexSeed, offsetSeed) as Int
                length = ((encodedBytes!![position].toLong() xor TABLE_KEY).toInt().toByte() +
                        (lengthSeed.toLong() xor TABLE_KEY).toInt()).toByte().toInt()
            }
            // A non-positive length leaves the builder empty, so an empty string is returned.
            if (length > 0) {
                // Start index into encodedBytes, which the loop below walks downward; fromTable
                // adds one when the length came from the table.
                state.index = indexSeed + length - 2 + (offsetSeed.toLong() xor TABLE_KEY).toInt() + fromTable
                // The stub call sets the first character in state, which is appended to the
                // builder it returns and kept as previous for the next step.
                val appended = invokeStub(
                    477859242,
                    arrayOf(OBJECT_TYPE, INT_TYPE, INT_TYPE, OBJECT_TYPE),
                    state,
                    tableSeed,
                    charSeed,
                    builder
                ) as StringBuilder
                appended.append(state.current)
                state.previous = state.current
                var table = encodedBytes
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (n in table.indices) {
                        decoded[n] = (table[n].toLong() xor TABLE_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                val hasTable = table != null
                state.count = 1
                // Each further char is the previous char plus the next byte xored with TABLE_KEY.
                // charShift and charMask are zero, so they leave that byte unchanged, and the loop
                // stops once length chars have been built.
                while (state.count < length) {
                    if (!hasTable) {
                        state.index--
                        throw NullPointerException()
                    }
                    // Reads at state.index and then decrements it, so bytes are consumed from high
                    // indices to low.
                    val value = (encodedBytes!![state.index--].toLong() xor TABLE_KEY).toInt().toByte()
                    state.current = state.previous + ((value + charShift).toByte().toInt() xor charMask.toInt())
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            return builder.toString()
        }
    }
}
