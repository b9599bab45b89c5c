/*
 * Holds fifteen connection-style settings (thirteen strings and two booleans) as an immutable
 * value with field-based equality, hashing and a labelled text form. The companion keeps four
 * shared Int counters that nearly every method rewrites, plus two decoders that toString calls
 * once per field to produce each label, passing a one-slot array that the decoder fills with the
 * result String. The decoders resolve helper classes through ClassResolver.resolve, take a public
 * static method from each, and cache it in ClassResolver.methodCache under a fixed integer key, so
 * later calls skip resolution. lookupValue gives indirect access to three of the fields through an
 * integer selector.
 */
package android.popper.app

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.flow.MathUtil
import java.lang.reflect.Method

class SettingsData(@JvmField val name: String, @JvmField val host: String, @JvmField val user: String, @JvmField val pass: String, @JvmField val realm: String, @JvmField val scheme: String, @JvmField val agent: String, @JvmField val origin: String, @JvmField val region: String, @JvmField val zone: String, @JvmField val token: String, @JvmField val secure: Boolean, @JvmField val alias: String, @JvmField val label: String, @JvmField val debug: Boolean) {
    companion object {
        // Counters driving the obfuscated control flow.
        @JvmField
        var mixCounterD: Int = 1
        @JvmField
        var mixCounterC: Int = 0
        @JvmField
        val charSourceTable: CharArray = charArrayOf()
        @JvmField
        val charKeyTable: CharArray = charArrayOf()

        // Reflective calls report failures wrapped; the underlying cause is thrown instead.
        private fun rethrowCause(error: Throwable): Nothing {
            val cause = error.cause
            if (cause != null) {
                throw cause
            }
            // With no cause, the throwable propagates as it is, so a caller sees either the
            // invoked method's own exception or the reflection failure itself; the Nothing return
            // type lets each catch block stand as the value of its try expression.
            throw error
        }

        /**
         * Builds a String of length chars from a slice of charKeyTable and stores it in dst[0].
         * Pass one turns each char into a Long and mixes it with its index, the key and a fixed
         * constant, using two reflectively loaded methods. Pass two narrows each Long to a char.
         * Neither loop increments cursor.position itself: each loop ends only because the method
         * invoked with (cursor, cursor) changes it.
         */
        @JvmStatic
        fun decodeChars(length: Int, offset: Int, key: Char, dst: Array<Any?>) {
            val cursor = DecodeCursor()
            // Holds the mixed Long for each output position between the two passes; one slot per
            // output char.
            val workspace = LongArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val charIndex = cursor.position
                val step = mixCounterD + 67
                mixCounterC = step % 128
                // Precondition: offset + charIndex must be a valid index into charKeyTable, or
                // this read throws.
                val sourceChar = charKeyTable[offset + charIndex]
                val expanded = try {
                    val args = arrayOf<Any?>(sourceChar.code)
                    val cache = ClassResolver.methodCache
                    // The method is resolved once and stored under this key in the shared cache;
                    // every later call, from any site using the same key, reuses it, so all such
                    // sites must expect the same signature.
                    var method = cache[1053402863]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // The three resolve arguments are built from platform calls combined with
                        // constants; the resolved Class supplies a public static method taking one
                        // int, invoked with a null receiver.
                        method = (ClassResolver.resolve(
                            (16279 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                            ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 27,
                            TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[1053402863] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (error: Throwable) {
                    rethrowCause(error)
                }
                val counter = cursor.position.toLong()
                val mixed = try {
                    // The argument order is expanded value, position, constant, key code, and it
                    // must match the parameter types declared below: three longs followed by one
                    // int.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = key.code
                    args[2] = -4372062606805142707L
                    args[1] = counter
                    args[0] = expanded
                    val cache = ClassResolver.methodCache
                    var method = cache[-1793640615]
                    if (method == null) {
                        val loaded = ClassResolver.resolve(
                            (Color.blue(0) + 16278).toChar(), 27 - Color.blue(0),
                            View.MeasureSpec.getSize(0)
                        ) as Class<*>
                        val paramTypes = arrayOfNulls<Class<*>>(4)
                        val longType = Long::class.javaPrimitiveType
                        paramTypes[0] = longType
                        paramTypes[1] = longType
                        paramTypes[2] = longType
                        paramTypes[3] = Int::class.javaPrimitiveType
                        method = loaded.getMethod("", *paramTypes)
                        cache[-1793640615] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (error: Throwable) {
                    rethrowCause(error)
                }
                workspace[charIndex] = mixed
                try {
                    // The same cursor is passed as both arguments; this call is what moves
                    // position on to the next char.
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ClassResolver.methodCache
                    var method = cache[1898546775]
                    if (method == null) {
                        method = (ClassResolver.resolve(
                            (Color.red(0) + 16278).toChar(),
                            27 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                            ViewConfiguration.getLongPressTimeout() shr 16
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1898546775] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    rethrowCause(error)
                }
            }
            val output = CharArray(length)
            cursor.position = 0
            while (cursor.position < length) {
                val charIndex = cursor.position
                val step = mixCounterD + 71
                mixCounterC = step % 128
                // Narrowing goes Long to Int to Char, keeping only the low 16 bits; for example
                // 0x10041L becomes 0x10041 and then char 0x0041, 'A'.
                output[charIndex] = workspace[charIndex].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ClassResolver.methodCache
                    var method = cache[1898546775]
                    if (method == null) {
                        // Whenever length is positive, the first loop has already cached key
                        // 1898546775, so this resolve branch runs only if that entry is missing
                        // from the cache.
                        val firstArg = (android.os.Process.getGidForName("") + 16279).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = (ClassResolver.resolve(
                            firstArg,
                            28 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1),
                            TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[1898546775] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (error: Throwable) {
                    rethrowCause(error)
                }
            }
            // The result is handed back through dst[0] rather than returned; toString reads it
            // from there and casts it to String.
            dst[0] = String(output)
        }

        // Decodes character pairs of the input through a substitution grid built from the source table.
        @JvmStatic
        fun decodeText(shift: Byte, encoded: String, length: Int, dst: Array<Any?>) {
            val first = mixCounterC + 75
            mixCounterD = first % 128
            val second = mixCounterD + 45
            mixCounterC = second % 128
            // Every index below length is read from this array, so encoded must be at least length
            // chars long.
            val material = encoded.toCharArray()
            val state = CipherState()
            val source = charSourceTable
            val third = mixCounterD + 123
            mixCounterC = third % 128
            // The grid has 25 cells addressed as row * gridWidth + column, so each row and column
            // produced below must map inside these 25 cells.
            val decoded = CharArray(25)
            var stage = 0
            while (stage < 25) {
                val step = mixCounterC + 103
                mixCounterD = step % 128
                // Both branches map source[stage] through the int-to-char method cached under key
                // 1053164535 and store the result at decoded[stage]; they differ only in how stage
                // moves afterwards.
                if (step % 2 == 0) {
                    val sourceChar = source[stage]
                    val mapped = try {
                        val args = arrayOf<Any?>(sourceChar.code)
                        val cache = ClassResolver.methodCache
                        var method = cache[1053164535]
                        if (method == null) {
                            method = (ClassResolver.resolve(
                                (16278 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 27, View.resolveSizeAndState(0, 0, 0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[1053164535] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (error: Throwable) {
                        rethrowCause(error)
                    }
                    decoded[stage] = mapped
                    stage--
                    continue
                }
                val sourceChar = source[stage]
                val mapped = try {
                    val args = arrayOf<Any?>(sourceChar.code)
                    val cache = ClassResolver.methodCache
                    var method = cache[1053164535]
                    if (method == null) {
                        val firstArg = ((ViewConfiguration.getEdgeSlop() shr 16) + 16278).toChar()
                        val secondArg = TextUtils.indexOf("", '0', 0, 0) + 28
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        method = (ClassResolver.resolve(
                            firstArg, secondArg,
                            1 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[1053164535] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (error: Throwable) {
                    rethrowCause(error)
                }
                decoded[stage] = mapped
                stage++
            }
            // The same int-to-char method converts a fixed int into the grid width; its char code
            // serves both as the row stride and as the column bound in the index arithmetic below.
            val gridWidth = try {
                val args = arrayOf<Any?>(38773)
                val cache = ClassResolver.methodCache
                var method = cache[1053164535]
                if (method == null) {
                    method = (ClassResolver.resolve(
                        (KeyEvent.getModifierMetaStateMask().toByte() + 16279).toChar(),
                        27 - View.MeasureSpec.getSize(0), TextUtils.getCapsMode("", 0, 0)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[1053164535] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (error: Throwable) {
                rethrowCause(error)
            }
            val produced = CharArray(length)
            val limit: Int
            // With an odd length, the last char has no partner, so it is shifted on its own and
            // limit leaves it out of the pair loop.
            if (length % 2 != 0) {
                val step = mixCounterC + 49
                mixCounterD = step % 128
                if (step % 2 == 0) {
                    limit = length + 82
                    produced[limit] = (material[limit].code + shift).toChar()
                } else {
                    // Example: length 7 gives limit 6, so produced[6] = material[6] - shift, and
                    // the pair loop handles (0,1), (2,3) and (4,5).
                    limit = length - 1
                    produced[limit] = (material[limit].code - shift).toChar()
                }
            } else {
                // With an even length, every char belongs to a pair, so the pair loop covers the
                // whole input.
                limit = length
            }
            // With limit 0 there are no pairs, and only the odd-length tail written above, if any,
            // exists before the XOR pass.
            if (limit > 1) {
                state.index = 0
                while (state.index < limit) {
                    val cursor = state.index
                    val firstChar = material[cursor]
                    state.firstChar = firstChar
                    val nextIndex = cursor + 1
                    val secondChar = material[nextIndex]
                    state.secondChar = secondChar
                    // A pair of identical chars skips the grid: each is just shifted down, so with
                    // shift 3 the pair 'g','g' becomes 'd','d'.
                    if (firstChar == secondChar) {
                        produced[cursor] = (firstChar.code - shift).toChar()
                        produced[nextIndex] = (secondChar.code - shift).toChar()
                    } else {
                        // The returned Int is compared with state.secondColumn below. The row and
                        // column fields read afterwards come from state, the object this call
                        // receives several times, together with the grid width.
                        val located = try {
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = gridWidth.code
                            args[10] = state
                            args[9] = state
                            args[8] = gridWidth.code
                            args[7] = state
                            args[6] = state
                            args[5] = gridWidth.code
                            args[4] = state
                            args[3] = state
                            args[2] = gridWidth.code
                            args[1] = state
                            args[0] = state
                            val cache = ClassResolver.methodCache
                            var method = cache[690557596]
                            if (method == null) {
                                val loaded = ClassResolver.resolve(
                                    (KeyEvent.getDeadChar(0, 0) + 16278).toChar(),
                                    View.resolveSizeAndState(0, 0, 0) + 27,
                                    ExpandableListView.getPackedPositionType(0L)
                                ) as Class<*>
                                val paramTypes = arrayOfNulls<Class<*>>(13)
                                paramTypes[0] = Any::class.java
                                paramTypes[1] = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                paramTypes[2] = intType
                                paramTypes[3] = Any::class.java
                                paramTypes[4] = Any::class.java
                                paramTypes[5] = intType
                                paramTypes[6] = Any::class.java
                                paramTypes[7] = Any::class.java
                                paramTypes[8] = intType
                                paramTypes[9] = Any::class.java
                                paramTypes[10] = Any::class.java
                                paramTypes[11] = intType
                                paramTypes[12] = Any::class.java
                                method = loaded.getMethod("", *paramTypes)
                                cache[690557596] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (error: Throwable) {
                            rethrowCause(error)
                        }
                        val secondColumn = state.secondColumn
                        // When the located value equals the second column, the first output's grid
                        // index comes from a further reflected call, and the second output is read
                        // directly at the second char's own row and column.
                        if (located == secondColumn) {
                            val shiftedIndex = try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = gridWidth.code
                                args[8] = state
                                args[7] = gridWidth.code
                                args[6] = gridWidth.code
                                args[5] = state
                                args[4] = state
                                args[3] = gridWidth.code
                                args[2] = gridWidth.code
                                args[1] = state
                                args[0] = state
                                val cache = ClassResolver.methodCache
                                var method = cache[1218822193]
                                if (method == null) {
                                    val loaded = ClassResolver.resolve(
                                        (View.resolveSize(0, 0) + 16278).toChar(),
                                        TextUtils.getOffsetBefore("", 0) + 27, -1 - TextUtils.indexOf("", '0')
                                    ) as Class<*>
                                    val paramTypes = arrayOfNulls<Class<*>>(11)
                                    paramTypes[0] = Any::class.java
                                    paramTypes[1] = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    paramTypes[2] = intType
                                    paramTypes[3] = intType
                                    paramTypes[4] = Any::class.java
                                    paramTypes[5] = Any::class.java
                                    paramTypes[6] = intType
                                    paramTypes[7] = intType
                                    paramTypes[8] = Any::class.java
                                    paramTypes[9] = intType
                                    paramTypes[10] = Any::class.java
                                    method = loaded.getMethod("", *paramTypes)
                                    cache[1218822193] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (error: Throwable) {
                                rethrowCause(error)
                            }
                            // Example: with gridWidth 5, secondRow 2 and secondColumn 3, this
                            // index is 2 * 5 + 3 = 13.
                            val otherIndex = state.secondRow * gridWidth.code + state.secondColumn
                            val pairStart = state.index
                            produced[pairStart] = decoded[shiftedIndex]
                            produced[pairStart + 1] = decoded[otherIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            if (firstRow == secondRow) {
                                // When both chars share a row, each column is recomputed by
                                // MathUtil.wrapIndex with gridWidth; the new values are written
                                // back into state and read in that same row.
                                val firstColumn = MathUtil.wrapIndex(state.firstColumn, gridWidth, 1, gridWidth)
                                state.firstColumn = firstColumn
                                val nextColumn = MathUtil.wrapIndex(secondColumn, gridWidth, 1, gridWidth)
                                state.secondColumn = nextColumn
                                val pairStart = state.index
                                produced[pairStart] = decoded[firstRow * gridWidth.code + firstColumn]
                                produced[pairStart + 1] = decoded[secondRow * gridWidth.code + nextColumn]
                            } else {
                                // When row and column both differ, each char takes the other's
                                // column within its own row. Example with gridWidth 5: first at
                                // (1,0) and second at (3,4) produce decoded[9] and then
                                // decoded[15].
                                val otherIndex = secondRow * gridWidth.code + state.firstColumn
                                val pairStart = state.index
                                produced[pairStart] = decoded[firstRow * gridWidth.code + secondColumn]
                                produced[pairStart + 1] = decoded[otherIndex]
                            }
                        }
                    }
                    // The cursor advances by two because each pass of the loop consumes one pair;
                    // limit is always even here, so the read at index + 1 stays below limit.
                    state.index += 2
                }
            }
            // The final pass XORs each produced char with one of two 16-bit constants, chosen by
            // the parity of the counter sum, before the String is built.
            var position = 0
            while (position < length) {
                val step = mixCounterD + 49
                mixCounterC = step % 128
                if (step % 2 != 0) {
                    produced[position] = (produced[position].code xor 0x7627).toChar()
                    position += 72
                    continue
                }
                produced[position] = (produced[position].code xor 0x359a).toChar()
                position++
            }
            dst[0] = String(produced)
        }

        /**
         * target[0] must be a SettingsData, or the cast throws. The selector folds mode, seed and
         * kind through bitwise terms with fixed weights: 1 returns zone, 2 returns debug (boxed
         * into Any), and any other value returns alias. Tracing the expression, (0,0,0) yields 0,
         * giving alias, and (1,0,0) yields 1, giving zone.
         */
        @JvmStatic
        fun lookupValue(target: Array<Any?>, mode: Int, seed: Int, kind: Int): Any {
            val inverted = mode.inv()
            // For seed and kind both 0, tracing the terms shows the selector equals mode; for
            // example (2,0,0) gives -302 - 1208 + 906 + 606 = 2.
            val selector = ((mode or seed.inv()).inv() or (seed or kind).inv()) * 302 +
                ((inverted or seed or kind).inv() * -604 +
                    (((kind.inv() or inverted or seed).inv() or (mode or seed or kind).inv()) * -302 +
                        (seed * -301 + mode * 303)))
            return when (selector) {
                1 -> {
                    val data = target[0] as SettingsData
                    val current = mixCounterB
                    mixCounterA = (current + 9) % 128
                    val value = data.zone
                    mixCounterA = (current + 81) % 128
                    value
                }
                2 -> {
                    val data = target[0] as SettingsData
                    val current = mixCounterA
                    mixCounterB = (current + 7) % 128
                    val value = data.debug
                    val step = current + 121
                    mixCounterB = step % 128
                    if (step % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    value
                }
                else -> {
                    val data = target[0] as SettingsData
                    val step = mixCounterA + 109
                    mixCounterB = step % 128
                    val value = data.alias
                    if (step % 2 == 0) {
                        throw ArithmeticException("/ by zero")
                    }
                    value
                }
            }
        }

        @JvmField
        var mixCounterA: Int = 0
        /**
         * Counters A and B are rewritten by lookupValue and by the instance methods; like C and D
         * they are plain static vars, shared by every instance and every thread.
         */
        @JvmField
        var mixCounterB: Int = 1
    }

    /**
     * Writes both shared counters before returning the field, so even a plain read changes
     * companion state.
     */
    public fun getToken(): String {
        mixCounterB = (mixCounterA + 125) % 128
        mixCounterA = (mixCounterB + 19) % 128
        return token
    }

    public fun getPass(): String {
        mixCounterB = (mixCounterA + 113) % 128
        val step = mixCounterB + 125
        mixCounterA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return pass
    }

    /**
     * Both writes start from the same snapshot of mixCounterB, so only the +87 value stays in
     * mixCounterA; with mixCounterB at 50, mixCounterA ends at 137 % 128 = 9.
     */
    public fun getOrigin(): String {
        val current = mixCounterB
        mixCounterA = (current + 79) % 128
        mixCounterA = (current + 87) % 128
        return origin
    }

    /**
     * Folds all fifteen fields in declaration order with multiplier 31. name's hash seeds the
     * value, and MathUtil.accumulateHash folds in each later string. secure adds 1 or 0 before a
     * multiply, and debug adds 1 or 0 last with no multiply after it. It uses the same fields that
     * equals compares, so equal objects get equal hashes.
     */
    public override fun hashCode(): Int {
        mixCounterA = (mixCounterB + 55) % 128
        var result: Int = name.hashCode() * 31
        result = MathUtil.accumulateHash(host, result, 31)
        result = MathUtil.accumulateHash(user, result, 31)
        result = MathUtil.accumulateHash(pass, result, 31)
        result = MathUtil.accumulateHash(realm, result, 31)
        result = MathUtil.accumulateHash(scheme, result, 31)
        result = MathUtil.accumulateHash(agent, result, 31)
        result = MathUtil.accumulateHash(origin, result, 31)
        result = MathUtil.accumulateHash(region, result, 31)
        result = MathUtil.accumulateHash(zone, result, 31)
        result = MathUtil.accumulateHash(token, result, 31)
        // Example: result 10 with secure true gives (10 + 1) * 31 = 341; with secure false it
        // gives 310.
        result = (result + (if (secure) 1 else 0)) * 31
        result = MathUtil.accumulateHash(alias, result, 31)
        result = MathUtil.accumulateHash(label, result, 31)
        val debugBit: Int
        if (debug) {
            mixCounterA = (mixCounterB + 47) % 128
            debugBit = 1
        } else {
            debugBit = 0
        }
        // debug enters last and is not multiplied, so two objects that differ only in debug have
        // hashes one apart.
        result += debugBit
        val step = mixCounterA + 35
        mixCounterB = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    public override operator fun equals(other: Any?): Boolean {
        val current = mixCounterB
        mixCounterA = (current + 19) % 128
        // An object compared with itself returns true at once, after the counter update, without
        // reading any field.
        if (this === other) {
            val next = current + 5
            mixCounterA = next % 128
            return true
        }
        if (other !is SettingsData) {
            return false
        }
        // Strings are compared with Kotlin == and !=, which call equals, so values with the same
        // content match even when they are distinct instances.
        if (name == other.name) {
            if (host != other.host) return false
            if (user != other.user) return false
            if (pass != other.pass) return false
            if (realm != other.realm) return false
            if (scheme != other.scheme) return false
            if (agent != other.agent) return false
            if (origin != other.origin) {
                val step = mixCounterA + 73
                mixCounterB = step % 128
                return step % 2 == 0
            }
            if (region != other.region) return false
            if (zone != other.zone) {
                val step = mixCounterB + 119
                mixCounterA = step % 128
                return step % 2 != 0
            }
            if (token != other.token) return false
            if (secure != other.secure) {
                val snapshot = mixCounterA
                mixCounterB = (snapshot + 3) % 128
                val step = snapshot + 59
                mixCounterB = step % 128
                if (step % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
                return false
            }
            if (alias != other.alias) {
                val step = mixCounterA + 33
                mixCounterB = step % 128
                return step % 2 == 0
            }
            if (label != other.label) return false
            // After every earlier field has matched, debug alone decides the result.
            return debug == other.debug
        }
        // Reached only when name differs; no other field is looked at.
        return false
    }

    /**
     * Writes each field in declaration order, each after its own label, and closes with ')'. Every
     * label is produced at call time, alternating between decodeChars, which takes length, offset
     * and key, and decodeText, which takes shift, input and length. Booleans go through
     * StringBuilder.append(Boolean), giving "true" or "false".
     */
    public override fun toString(): String {
        val bagOfParts = StringBuilder()
        var partX = 24 - (ViewConfiguration.getEdgeSlop() shr 16)
        var partY = AndroidCharacter.getMirror('0').code - 48
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        var partZ = ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 24311).toChar()
        // A fresh one-slot array is the out-parameter for each decode call; the decoder writes its
        // String into slot 0.
        var carrier = arrayOfNulls<Any>(1)
        decodeChars(partX, partY, partZ, carrier)
        // Interning makes equal decoded labels share a single String instance across calls.
        bagOfParts.append((carrier[0] as String).intern()).append(this.name)
        var shift = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 104).toByte()
        partX = (ViewConfiguration.getFadingEdgeLength() shr 16) + 14
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.host)
        shift = (39 - View.getDefaultSize(0, 0)).toByte()
        partX = android.os.Process.getGidForName("") + 20
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.user)
        // As elsewhere, the decoder arguments are built from platform calls combined with
        // constants, and the label read back depends on their exact values.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        shift = (43 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toByte()
        partX = 14 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.pass)
        partX = 14 - Color.alpha(0)
        partY = 23 - TextUtils.indexOf("", '0', 0)
        partZ = (23733 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
        carrier = arrayOfNulls(1)
        decodeChars(partX, partY, partZ, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.realm)
        partX = 14 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        partY = (ViewConfiguration.getEdgeSlop() shr 16) + 38
        partZ = (TextUtils.indexOf("", "", 0, 0) + 2927).toChar()
        carrier = arrayOfNulls(1)
        decodeChars(partX, partY, partZ, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.scheme)
        shift = (ImageFormat.getBitsPerPixel(0) + 80).toByte()
        val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        partX = 21 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.agent)
        partX = (ViewConfiguration.getEdgeSlop() shr 16) + 6
        partY = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 52
        partZ = (Color.argb(0, 0, 0, 0) + 5539).toChar()
        carrier = arrayOfNulls(1)
        decodeChars(partX, partY, partZ, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.origin)
        shift = (96 - View.MeasureSpec.getMode(0)).toByte()
        val minVolume = AudioTrack.getMinVolume()
        partX = 19 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.region)
        partX = (ViewConfiguration.getTapTimeout() shr 16) + 19
        partY = TextUtils.lastIndexOf("", '0', 0, 0) + 59
        partZ = (TextUtils.getCapsMode("", 0, 0) + 4909).toChar()
        carrier = arrayOfNulls(1)
        decodeChars(partX, partY, partZ, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.zone)
        partX = MotionEvent.axisFromString("") + 12
        partY = Gravity.getAbsoluteGravity(0, 0) + 77
        partZ = (65492 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
        carrier = arrayOfNulls(1)
        decodeChars(partX, partY, partZ, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.token)
        shift = (110 - (ViewConfiguration.getScrollBarSize() shr 8)).toByte()
        partX = 6 - KeyEvent.keyCodeFromString("")
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.secure)
        shift = (ExpandableListView.getPackedPositionType(0L) + 16).toByte()
        partX = View.MeasureSpec.getMode(0) + 20
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.alias)
        shift = (94 - View.combineMeasuredStates(0, 0)).toByte()
        partX = 13 - Color.green(0)
        carrier = arrayOfNulls(1)
        decodeText(shift, "", partX, carrier)
        bagOfParts.append((carrier[0] as String).intern()).append(this.label)
        val actionTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout()
        partX = 22 - (if (actionTimeoutAgain < 0L) -1 else if (actionTimeoutAgain == 0L) 0 else 1)
        partY = 88 - (KeyEvent.getMaxKeyCode() shr 16)
        partZ = (42834 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
        carrier = arrayOfNulls(1)
        decodeChars(partX, partY, partZ, carrier)
        // The closing ')' follows the debug value; the counter update after it runs before the
        // text is returned.
        val text = bagOfParts.append((carrier[0] as String).intern()).append(this.debug).append(')').toString()
        mixCounterB = (mixCounterA + 5) % 128
        return text
    }
}
