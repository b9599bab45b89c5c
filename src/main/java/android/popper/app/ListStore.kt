/*
 * ListStore saves a TrackedItemList to a FileStore and loads it back. To save, it turns the list
 * into a String through TrackedItemList.dispatch, Java-serializes that String and writes it with
 * writeAndVerify. To load, it reads the bytes back into a String. If the String starts with a
 * marker that matchesDecoded rebuilds, EntryParser fills a new list; otherwise
 * PackageUtils.parseJsonConfig parses it. matchesDecoded builds the marker one char at a time,
 * moving a CipherState through methods that it loads by reflection and keeps in the shared
 * ReflectionCache.methodCache.
 */
package android.popper.app

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.Method
import parser.EntryParser

class ListStore(store: ListFileStore) {
    val store: FileStore = store

    companion object {
        @JvmStatic
        fun serialize(s: String): ByteArray {
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(s)
            oos.flush()
            baos.flush()
            val r = baos.toByteArray()
            return r
        }

        @JvmStatic
        fun deserialize(args: Array<Any?>): String {
            val bytes = args[0] as ByteArray
            val bais = ByteArrayInputStream(bytes)
            val ois = ObjectInputStream(bais)
            val obj = ois.readObject()
            return obj as String
        }

        // decodes the stored marker string and compares s against it
        @JvmStatic
        fun matchesDecoded(s: String): Boolean {
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // seed and offset depend only on the sign of the clock readings, so they are the same
            // on every call while both clocks read positive; below they adjust stateKey[0] and
            // mixKey[2].
            val seed = (44213 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val offset = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 501452834
            val source = "\ue395".toCharArray()
            val keyB = "\u888e\u2575\ub88c\u7737".toCharArray()
            val keyA = "\udfb7\u1c6f\ub4e2\ue3ac".toCharArray()
            val state = CipherState()
            val stateKey = CharArray(keyA.size)
            val mixKey = CharArray(keyB.size)
            System.arraycopy(keyA, 0, stateKey, 0, keyA.size)
            System.arraycopy(keyB, 0, mixKey, 0, keyB.size)
            stateKey[0] = (seed.code xor stateKey[0].code).toChar()
            mixKey[2] = (mixKey[2].code + offset.toChar().code).toChar()
            // The result has one char per source char, so here the marker is one char long.
            val result = CharArray(source.size)
            state.position = 0
            while (state.position < source.size) {
                // Each reflective method is looked up once per cache key and stored, so later
                // passes and later calls skip the class load.
                val cache = ReflectionCache.methodCache
                val first: Int
                val second: Int
                try {
                    var method = cache[-170748180]
                    if (method == null) {
                        val cpuTime = Process.getElapsedCpuTime()
                        method = (ReflectionCache.loadClass(
                            (TextUtils.indexOf("", "", 0) + 16278).toChar(),
                            28 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1),
                            ViewConfiguration.getScrollBarSize() shr 8
                        ) as Class<*>).getMethod("v", Any::class.java)
                        cache[-170748180] = method
                    }
                    // first and second are read from state and used as indexes into the four-entry
                    // key arrays, so they must fall within 0..3 or the indexing throws.
                    first = (method as Method).invoke(null, state) as Int
                    var nextMethod = cache[40602733]
                    if (nextMethod == null) {
                        nextMethod = (ReflectionCache.loadClass(
                            (ExpandableListView.getPackedPositionType(0L) + 16278).toChar(),
                            27 - KeyEvent.getDeadChar(0, 0),
                            -1 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>).getMethod("w", Any::class.java)
                        cache[40602733] = nextMethod
                    }
                    second = (nextMethod as Method).invoke(null, state) as Int
                } catch (t: Throwable) {
                    // Rethrowing the cause unwraps the reflection wrapper exception, so callers
                    // see the exception the invoked method threw.
                    throw t.cause ?: t
                }
                // Steps cycle through stateKey by position mod 4, so position 5 uses stateKey[1].
                val step = stateKey[state.position % 4].code * 32718
                val mixChar = mixKey[first]
                try {
                    var method = cache[1553635083]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val owner = ReflectionCache.loadClass(
                            (16279 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                            27 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
                            1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
                        ) as Class<*>
                        method = owner.getMethod(
                            "u",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[1553635083] = method
                    }
                    (method as Method).invoke(null, state, step, mixChar.code)
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                val secondStep = stateKey[second].code * 32718
                // This reads mixKey[first], not mixKey[second], although the char that y returns
                // is stored into mixKey[second].
                val secondMixChar = mixKey[first]
                val charValue: Char
                try {
                    var method = cache[-2005168353]
                    if (method == null) {
                        val firstArg = (TextUtils.indexOf("", '0') + 16279).toChar()
                        val secondArg = TextUtils.lastIndexOf("", '0') + 28
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val owner = ReflectionCache.loadClass(
                            firstArg,
                            secondArg,
                            if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1
                        ) as Class<*>
                        method = owner.getMethod("y", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-2005168353] = method
                    }
                    charValue = (method as Method).invoke(null, secondStep, secondMixChar.code) as Char
                } catch (t: Throwable) {
                    throw t.cause ?: t
                }
                mixKey[second] = charValue
                val nextChar = state.nextChar
                // Writing state.nextChar back into stateKey makes each later step depend on the
                // earlier ones.
                stateKey[second] = nextChar
                val position = state.position
                // The output char is nextChar XOR the source char XOR fixed constants;
                // toInt().toChar() keeps only the low 16 bits.
                result[position] = (nextChar.code.toLong() xor source[position].code.toLong() xor 0x7737b88c2575888eL
                        xor ((-2017789095).toLong() xor 0xd299274b87bafb59UL.toLong()).toInt().toLong()
                        xor (64345L xor 0xd299274b87bafb59UL.toLong()).toInt().toChar().code.toLong()).toInt().toChar()
                state.position = position + 1
            }
            // This is a case-sensitive prefix test, so any s that begins with the marker matches;
            // intern does not change the result.
            return s.startsWith(String(result).intern(), false)
        }
    }

    fun save(list: TrackedItemList) {
        // dispatch gets the list wrapped in an array along with two ints and the list's identity
        // hash; a result that is not a String throws ClassCastException before anything is
        // written.
        store.writeAndVerify(
            serialize(
                TrackedItemList.dispatch(
                    arrayOf<Any?>(list),
                    -1480489391,
                    1480489392,
                    System.identityHashCode(list)
                ) as String
            )
        )
    }

    fun load(): TrackedItemList? {
        try {
            // If load returns something other than a ByteArray, the cast fails with
            // ClassCastException, which leads to the file being deleted.
            val b = store.load() as ByteArray
            val d = deserialize(arrayOf<Any?>(b))

            val l: TrackedItemList?

            if (matchesDecoded(d)) {
                l = TrackedItemList()
                l.setList(EntryParser.parseEntries(d))
            } else {
                // parseJsonConfig's result is stored in a nullable variable, so a successful load
                // can return null, unlike the failure path.
                l = PackageUtils.parseJsonConfig(d)
            }
            return l
        } catch (e: Throwable) {
            // Only these two exception types delete the file; any other failure keeps the file and
            // still returns an empty list.
            if (e is ClassCastException || e is InvalidClassException) {
                // the stored data can't be read back; delete the file
                synchronized(store) {
                    store.file.delete()
                }
            }
            // An empty list is returned on every failure, so a caller cannot tell unreadable data
            // apart from an empty saved list.
            return TrackedItemList()
        }
    }
}
