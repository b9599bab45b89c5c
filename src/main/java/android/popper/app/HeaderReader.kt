package android.popper.app

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.util.Arrays

class HeaderReader(data: ByteArray) {
    @JvmField
    val data: ByteArray
    @JvmField
    var offset: Int = 20

    init {
        this.data = data
    }

    fun setShort(short: Short) {
        val next = flowState + 109
        flowStep = next % 128
        val parity = next % 2
        ByteUtil.writeShortAt(data, if (parity == 0) offset / 86 else offset + 6, short)
        val after = flowStep + 113
        flowState = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
    }

    fun getData(): ByteArray {
        val next = flowState + 57
        var step = next % 128
        flowStep = step
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        step += 61
        flowState = step % 128
        val parity = step % 2
        val data = this.data
        if (parity != 0) {
            val trap = 42 / 0
        }
        return data
    }

    val short: Short
        get() {
            val next = flowStep + 105
            flowState = next % 128
            val parity = next % 2
            val position = offset + 2
            val value = ByteUtil.readShortAt(data, position)
            val after = flowState + 45
            flowStep = after % 128
            val afterParity = after % 2
            return value
        }

    fun setShortAtStart(short: Short) {
        val next = flowState + 45
        flowStep = next % 128
        val parity = next % 2
        val data = this.data
        if (parity == 0) {
            ByteUtil.writeShortAt(data, offset, short)
            throw NullPointerException()
        }
        ByteUtil.writeShortAt(data, offset, short)
        val after = flowStep + 75
        flowState = after % 128
        val afterParity = after % 2
    }

    fun setShortAtBlock4(value: Int) {
        val next = flowState + 79
        flowStep = next % 128
        val parity = next % 2
        val position = offset + 4
        ByteUtil.writeShortAt(data, position, value.toShort())
        val after = flowStep + 73
        flowState = after % 128
        val afterParity = after % 2
    }

    fun setShortAtOffset(short: Short) {
        val next = flowState + 43
        flowStep = next % 128
        val parity = next % 2
        ByteUtil.writeShortAt(data, if (parity == 0) offset + 3 else offset + 2, short)
        val after = flowState + 51
        flowStep = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
    }

    fun getOffset(): Int {
        var state = flowState
        val next = state + 19
        flowStep = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        val offset = this.offset
        state += 95
        flowStep = state % 128
        if (state % 2 == 0) {
            val trap = 43 / 0
        }
        return offset
    }

    override fun toString(): String {
        val next = flowStep + 109
        flowState = next % 128
        val parity = next % 2
        val args = Arrays.copyOf(arrayOf<Any?>(
            readHeaderShort(arrayOf<Any?>(this), 957093577, -957093577,
                System.identityHashCode(this))!!.toInt() and 0xffff,
            0xffff and short.toInt()), 2)
        val length = View.combineMeasuredStates(0, 0) + 6
        val start = ViewConfiguration.getMaximumFlingVelocity() shr 16
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val key = (35933 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar()
        val counter = IndexHolder()
        val decoded = LongArray(length)
        counter.index = 0
        while (true) {
            val index = counter.index
            if (index >= length) {
                break
            }
            val encoded = encodedChars!![start + index]
            val cache = ReflectCache.methodCache
            val longValue: Long
            try {
                val callArgs = arrayOf<Any?>(encoded.code)
                var method: Any? = cache[1053402863]
                if (method == null) {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    method = (ReflectCache.loadClass(((if (complexToFraction > 0.0f) 1
                            else if (complexToFraction == 0.0f) 0 else -1) + 16278).toChar(),
                        27 - Gravity.getAbsoluteGravity(0, 0), Color.blue(0)) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[1053402863] = method
                }
                longValue = (method as Method).invoke(null, *callArgs) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val position = counter.index.toLong()
            val keyValue = decodeKey
            val mixed: Long
            try {
                val callArgs = arrayOfNulls<Any>(4)
                callArgs[3] = key.code
                callArgs[2] = keyValue
                callArgs[1] = position
                callArgs[0] = longValue
                var method: Any? = cache[-1793640615]
                if (method == null) {
                    val target = ReflectCache.loadClass((16278 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar(),
                        27 - TextUtils.getTrimmedLength(""), View.getDefaultSize(0, 0)) as Class<*>
                    val types = arrayOfNulls<Class<*>>(4)
                    val longType = Long::class.javaPrimitiveType
                    types[0] = longType
                    types[1] = longType
                    types[2] = longType
                    types[3] = Int::class.javaPrimitiveType
                    method = target.getMethod("", *types)
                    cache[-1793640615] = method
                }
                mixed = (method as Method).invoke(null, *callArgs) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            decoded[index] = mixed
            try {
                val callArgs = arrayOf<Any?>(counter, counter)
                var method: Any? = cache[1898546775]
                if (method == null) {
                    method = (ReflectCache.loadClass((16278 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                        27 - Gravity.getAbsoluteGravity(0, 0), ViewConfiguration.getKeyRepeatDelay() shr 16) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                    cache[1898546775] = method
                }
                (method as Method).invoke(null, *callArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val loopNext = loopStep + 15
            loopState = loopNext % 128
            val loopParity = loopNext % 2
        }
        val chars = CharArray(length)
        counter.index = 0
        while (true) {
            val index = counter.index
            if (index >= length) {
                val s = String.format(String(chars).intern(), *args)
                val after = flowState + 17
                flowStep = after % 128
                val afterParity = after % 2
                return s
            }
            val loopNext = loopState + 95
            loopStep = loopNext % 128
            if (loopNext % 2 == 0) {
                chars[index] = decoded[index].toInt().toChar()
                try {
                    val callArgs = arrayOf<Any?>(counter, counter)
                    val cache = ReflectCache.methodCache
                    var method: Any? = cache[1898546775]
                    if (method == null) {
                        method = (ReflectCache.loadClass((TextUtils.getCapsMode("", 0, 0) + 16278).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 28,
                            TextUtils.indexOf("", '0', 0, 0) + 1) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[1898546775] = method
                    }
                    (method as Method).invoke(null, *callArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                throw NullPointerException()
            }
            chars[index] = decoded[index].toInt().toChar()
            try {
                val callArgs = arrayOf<Any?>(counter, counter)
                val cache = ReflectCache.methodCache
                var method: Any? = cache[1898546775]
                if (method == null) {
                    val classKey = (TextUtils.indexOf("", '0', 0, 0) + 16279).toChar()
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = (ReflectCache.loadClass(classKey,
                        26 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1) as Class<*>)
                        .getMethod("", Any::class.java, Any::class.java)
                    cache[1898546775] = method
                }
                (method as Method).invoke(null, *callArgs)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }

    companion object {
        @JvmField
        var encodedChars: CharArray? = null

        @JvmField
        var decodeKey: Long = 0L

        @JvmField
        var flowState = 0

        @JvmField
        var loopState = 0

        @JvmField
        var loopStep = 0

        @JvmField
        var flowStep = 0

        init {
            flowStep = 1
            loopStep = 1
            initTables()
            Bootstrap()
            val next = flowState + 89
            flowStep = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
        }

        // Reads the short at the offset, or six bytes past it, depending on an opaque predicate
        @JvmStatic
        fun readHeaderShort(os: Array<Any?>, first: Int, second: Int, third: Int): Short? {
            val notFirst = first.inv()
            val notThird = third.inv()
            val notFirstOrThird = notFirst or notThird
            val notSecond = second.inv()
            val notThirdOrSecond = notThird or notSecond
            val result: Short
            if ((first or second) * 184 +
                ((notThirdOrSecond.inv() or ((notFirst or notSecond).inv() or notFirstOrThird.inv())) * 184 +
                    (((notFirstOrThird or second).inv() or (notThirdOrSecond or first).inv()) * -184 +
                        (second * -183 + first * -183))) != 1
            ) {
                val reader = os[0] as HeaderReader
                val next = flowState + 125
                flowStep = next % 128
                if (next % 2 == 0) {
                    ByteUtil.readShortAt(reader.data, reader.offset)
                    throw NullPointerException()
                }
                val value = ByteUtil.readShortAt(reader.data, reader.offset)
                val after = flowState + 75
                flowStep = after % 128
                val afterParity = after % 2
                result = value
            } else {
                val reader = os[0] as HeaderReader
                val next = flowState + 105
                flowStep = next % 128
                val parity = next % 2
                val value = ByteUtil.readShortAt(reader.data, reader.offset + 6)
                val after = flowStep + 109
                flowState = after % 128
                if (after % 2 != 0) {
                    throw NullPointerException()
                }
                result = value
            }
            return result
        }

        @JvmStatic
        fun initTables() {
            encodedChars = charArrayOf()
            decodeKey = 2188487919372804246L
        }
    }
}
