/*
 * Holds a named secret with a timestamp and gives it value equality, hashing and a labelled text
 * form. The labels in that text come from the companion's decode routine, which builds a character
 * table through reflectively resolved static methods and rewrites an input string two characters
 * at a time. Four companion counters are shared by every instance and by the static helpers; most
 * methods advance one of them modulo 128 as they run. Their parity then picks branches in decode's
 * last pass and in several other methods.
 */
package android.popper.app

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.flow.MathUtil
import java.lang.reflect.Method

class Credential(
    @JvmField val name: String,
    @JvmField val secret: String,
    @JvmField val timestamp: Long
) {
    /**
     * Always returns the secret field as stored; the surrounding arithmetic only moves the shared
     * counters.
     */
    fun getSecret(): String {
        var slot = recentSlot
        val i = slot + 83
        nextSlot = i % 128
        if (i % 2 == 0) {
            val i1 = 97 / 0
        }
        slot += 19
        // Reduces modulo 128 so nextSlot stays within 0..127.
        nextSlot = slot % 128
        val i1 = slot % 2
        return secret
    }

    /**
     * Returns the timestamp field and leaves the updated counter in recentSlot.
     */
    fun getTimestamp(): Long {
        val i = nextSlot + 123
        recentSlot = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return timestamp
    }

    override fun hashCode(): Int {
        val i = nextSlot + 33
        recentSlot = i % 128
        val i1 = i % 2
        // Seeds the hash with the name's hash times 31 and folds in the secret, then a zero long,
        // through MathUtil, using 31 as the multiplier.
        val i2 = name.hashCode() * 31
        val combined = MathUtil.combineLongHash(0L, MathUtil.combineStringHash(secret, i2, 31), 31)
        // The timestamp's hash is added last, so two credentials that differ only in timestamp
        // usually hash differently.
        val i3 = timestamp.hashCode() + combined
        val i4 = recentSlot + 71
        nextSlot = i4 % 128
        val i5 = i4 % 2
        return i3
    }

    /**
     * Compares the three fields in the order name, secret, timestamp; when all three match, the
     * result is true.
     */
    override fun equals(other: Any?): Boolean {
        var z = true
        if (this === other) {
            val i = recentSlot + 49
            nextSlot = i % 128
            if (i % 2 != 0) return true
            return false
        }
        if (other !is Credential) {
            val i1 = recentSlot + 111
            nextSlot = i1 % 128
            if (i1 % 2 == 0) return false
            return false
        }
        val that = other as Credential
        if (name != that.name) {
            val i1 = recentSlot + 77
            nextSlot = i1 % 128
            return if (i1 % 2 != 0) false else z
        }
        // A differing secret always gives false, without touching any counter.
        if (secret != that.secret) return false
        if (timestamp != that.timestamp) {
            val i = nextSlot + 119
            recentSlot = i % 128
            if (i % 2 == 0) return false
            return z
        }
        return true
    }

    /**
     * Joins four decoded labels with name, secret, a literal 0 and timestamp, then closes with
     * ')'.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        // The platform calls receive zero arguments and fold into fixed key and length values; for
        // example, Color.blue(0) is 0, so the third label's length is 8.
        val b = (13 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte()
        val i = 15 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        val os = arrayOfNulls<Any>(1)
        decode(b, "", i, os)
        // Each decoded label is read back from the one-element out array and interned before it is
        // appended.
        val builder1 = builder.append((os[0] as String).intern()).append(name)
        val b1 = (48 - Color.alpha(0)).toByte()
        val i1 = View.resolveSizeAndState(0, 0, 0) + 7
        val os1 = arrayOfNulls<Any>(1)
        decode(b1, "", i1, os1)
        val builder2 = builder1.append((os1[0] as String).intern()).append(secret)
        val b2 = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 97).toByte()
        val i2 = 8 - Color.blue(0)
        val os2 = arrayOfNulls<Any>(1)
        decode(b2, "", i2, os2)
        val builder3 = builder2.append((os2[0] as String).intern()).append(0L)
        val b3 = (3 - TextUtils.indexOf("", '0', 0, 0)).toByte()
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val i3 = 11 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
        val os3 = arrayOfNulls<Any>(1)
        decode(b3, "", i3, os3)
        val s = builder3.append((os3[0] as String).intern()).append(timestamp).append(')').toString()
        val i4 = nextSlot + 117
        recentSlot = i4 % 128
        val i5 = i4 % 2
        return s
    }

    /**
     * These counters are static, so every Credential and every decode call reads and writes the
     * same values.
     */
    companion object {
        @JvmField
        var recentSlot: Int = 0
        @JvmField
        var nextSlot: Int = 1
        @JvmField
        var pendingSlot: Int = 0
        @JvmField
        var currentSlot: Int = 1
        /**
         * Supplies the source characters from which decode's 25-entry alphabet is built, one entry
         * per index 0..24.
         */
        @JvmField
        val encodedChars: CharArray = charArrayOf()

        // Decodes [encoded] pairwise through a reflectively built lookup table and stores the result in out[0].
        @JvmStatic
        fun decode(key: Byte, encoded: String, length: Int, out: Array<Any?>) {
            // Works in three stages: build an alphabet and a grid width, rewrite the input in
            // pairs with an odd last character handled alone, then run a final XOR pass over the
            // result.
            val source: CharArray = encoded.toCharArray()
            val state = CodeUnitState()
            val table: CharArray = encodedChars
            val alphabet = CharArray(25)
            var index = 0
            // Every entry of the alphabet is passed through the same reflectively found static
            // method, which takes an int and returns a char.
            while (index < 25) {
                val c = table[index]
                val charValue = try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectionCache.methodCache
                    // The Method is resolved and looked up at most once per cache key, then reused
                    // from ReflectionCache.methodCache on later calls.
                    var method = cache[1053164535]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            (View.resolveSize(0, 0) + 16278).toChar(),
                            27 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                            TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[1053164535] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Unwraps reflection's wrapper exception so that callers see the exception
                    // thrown by the invoked method itself.
                    throw e.cause ?: e
                }
                alphabet[index] = charValue
                index++
            }
            // Passes a fixed code through the same method; the char code that comes back is used
            // as the row width when indexing the alphabet.
            val width = try {
                val args = arrayOf<Any?>(38773)
                val cache = ReflectionCache.methodCache
                var method = cache[1053164535]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 16278).toChar(),
                        27 - TextUtils.indexOf("", "", 0),
                        ViewConfiguration.getScrollDefaultDelay() shr 16
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[1053164535] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val pairedLength: Int
            // With an odd length, the last character is shifted down by key alone; for example,
            // length 7 gives pairedLength 6, which leaves pairs (0,1), (2,3) and (4,5).
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (source[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                val i3 = pendingSlot + 91
                val i4 = i3 % 128
                currentSlot = i4
                val i5 = i3 % 2
                // The pair cursor lives in the state object because the reflective helpers receive
                // that object and may read or update its fields.
                state.index = 0
                val i6 = i4 + 39
                pendingSlot = i6 % 128
                val i7 = i6 % 2
                while (true) {
                    val current = state.index
                    if (current >= pairedLength) {
                        break
                    }
                    val first = source[current]
                    state.marker = first
                    val next = current + 1
                    val second = source[next]
                    state.startIndex = second
                    // Two equal characters are simply shifted down by key, without any table
                    // lookup.
                    if (first == second) {
                        result[current] = (first.code - key).toChar()
                        result[next] = (second.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methodCache
                        val lookup = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            // Receives the state object and the width several times; its int
                            // result is compared with state.count to choose between the two
                            // substitution cases.
                            var method = cache[690557596]
                            if (method == null) {
                                val owner = ReflectionCache.resolveClass(
                                    (KeyEvent.getDeadChar(0, 0) + 16278).toChar(),
                                    ExpandableListView.getPackedPositionType(0L) + 27,
                                    KeyEvent.getDeadChar(0, 0)
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val parameterTypes = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java
                                )
                                method = owner.getMethod("", *parameterTypes)
                                cache[690557596] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val count = state.count
                        // In this case the first output comes from a second reflective call, and
                        // the second comes from row limit, column count.
                        if (lookup == count) {
                            val i9 = pendingSlot + 121
                            currentSlot = i9 % 128
                            val i10 = i9 % 2
                            val firstPosition = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = cache[1218822193]
                                if (method == null) {
                                    val complexToFloat = TypedValue.complexToFloat(0)
                                    val owner = ReflectionCache.resolveClass(
                                        (16278 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)).toChar(),
                                        ExpandableListView.getPackedPositionChild(0L) + 28,
                                        TextUtils.indexOf("", "", 0, 0)
                                    ) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, Any::class.java, intType, intType,
                                        Any::class.java, intType, Any::class.java
                                    )
                                    method = owner.getMethod("", *parameterTypes)
                                    cache[1218822193] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The alphabet is read as a grid in row-major order, so index = row *
                            // width + column; for width w, row 1 and column 2 give w + 2.
                            val secondPosition = state.limit * width.code + state.count
                            val position = state.index
                            result[position] = alphabet[firstPosition]
                            result[position + 1] = alphabet[secondPosition]
                        } else {
                            val step = state.step
                            val limit = state.limit
                            // When both characters fall in the same row, the mode and count
                            // columns are moved on by one with wraparound at width, and the
                            // shifted columns are used.
                            if (step == limit) {
                                val i9 = currentSlot + 77
                                pendingSlot = i9 % 128
                                val i10 = i9 % 2
                                state.mode = MathUtil.wrapIndex(state.mode, width.code, 1, width.code)
                                val mode = state.mode
                                state.count = MathUtil.wrapIndex(count, width.code, 1, width.code)
                                val wrappedCount = state.count
                                val position = state.index
                                result[position] = alphabet[step * width.code + mode]
                                result[position + 1] = alphabet[limit * width.code + wrappedCount]
                            } else {
                                // Otherwise the columns are crossed, so row step takes column
                                // count and row limit takes column mode.
                                val secondPosition = limit * width.code + state.mode
                                val position = state.index
                                result[position] = alphabet[step * width.code + count]
                                result[position + 1] = alphabet[secondPosition]
                            }
                        }
                    }
                    // Moves to the next pair; the loop ends once index reaches pairedLength.
                    state.index += 2
                }
            }
            // Each step advances pendingSlot, and its parity chooses the XOR mask: an even value
            // masks the current character and moves on by one.
            var position = 0
            while (position < length) {
                val i4 = currentSlot + 55
                pendingSlot = i4 % 128
                if (i4 % 2 != 0) {
                    result[position] = (result[position].code xor 0x3121).toChar()
                    position += 125
                    continue
                }
                result[position] = (result[position].code xor 0x359a).toChar()
                position++
            }
            // The decoded text is handed back through out[0], and toString reads it from there.
            out[0] = String(result)
        }

        @JvmStatic
        fun nameOf(p: Array<Any?>): String {
            // Expects a Credential in the first array slot and returns its name.
            val credential = p[0] as Credential
            val i = recentSlot + 85
            nextSlot = i % 128
            val i1 = i % 2
            val name = credential.name
            if (i1 == 0) {
                throw NullPointerException()
            }
            return name
        }
    }
}
