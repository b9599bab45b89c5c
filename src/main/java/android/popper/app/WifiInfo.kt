package android.popper.app

import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.graphics.ImageFormat
import app.flow.MathUtil
import java.lang.reflect.Method

class WifiInfo(primary: String, secondary: String, tertiary: String) {
    @JvmField
    val primary: String
    @JvmField
    val secondary: String
    @JvmField
    val tertiary: String

    init {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    fun getPrimary(): String {
        var step = flowStep
        val next = step + 67
        flowState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        step += 17
        flowState = step % 128
        val parity = step % 2
        return primary
    }

    fun getTertiary(): String {
        val next = flowState + 11
        flowStep = next % 128
        val step = flowStep
        val parity = next % 2
        val after = step + 3
        flowState = after % 128
        val afterParity = after % 2
        return tertiary
    }

    fun getSecondary(): String {
        val step = flowStep
        val next = step + 121
        flowState = next % 128
        val parity = next % 2
        val after = step + 101
        flowState = after % 128
        val afterParity = after % 2
        val secondary = this.secondary
        if (afterParity != 0) {
            val trap = 19 / 0
        }
        return secondary
    }

    override fun hashCode(): Int {
        val next = flowStep + 101
        flowState = next % 128
        val parity = next % 2
        val primaryHash = primary.hashCode() * 31
        val combined = MathUtil.combineHash(secondary, primaryHash, 31)
        val result = tertiary.hashCode() + combined
        val after = flowStep + 17
        flowState = after % 128
        val afterParity = after % 2
        return result
    }

    override fun toString(): String {
        val holder = arrayOf<Any?>(this)
        System.identityHashCode(this)
        val info = holder[0] as WifiInfo
        val builder = StringBuilder()
        val firstShift = 126 - TextUtils.indexOf("", '0', 0, 0)
        val firstPart = arrayOfNulls<Any>(1)
        decode("", firstShift, firstPart)
        val withPrimary = builder.append((firstPart[0] as String).intern()).append(info.primary)
        val secondShift = Gravity.getAbsoluteGravity(0, 0) + 127
        val secondPart = arrayOfNulls<Any>(1)
        decode("", secondShift, secondPart)
        val withSecondary = withPrimary.append((secondPart[0] as String).intern()).append(info.secondary)
        val thirdShift = 127 - (ViewConfiguration.getTouchSlop() shr 8)
        val thirdPart = arrayOfNulls<Any>(1)
        decode("", thirdShift, thirdPart)
        val s = withSecondary.append((thirdPart[0] as String).intern()).append(info.tertiary).append(')').toString()
        val next = flowState + 39
        flowStep = next % 128
        val parity = next % 2
        return s
    }

    override fun equals(o: Any?): Boolean {
        val next = flowStep + 29
        flowState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        if (this === o) return true
        if (o !is WifiInfo) return false
        val wifiInfo = o
        val otherPrimary = wifiInfo.primary
        if (primary != otherPrimary) {
            val after = flowState + 61
            flowStep = after % 128
            val afterParity = after % 2
            return false
        }
        if (secondary == wifiInfo.secondary) {
            if (tertiary != wifiInfo.tertiary) {
                return false
            }
            return true
        }
        val after = flowStep + 3
        flowState = after % 128
        val afterParity = after % 2
        return false
    }

    companion object {
        @JvmField
        var flowState = 0

        @JvmField
        var flowStep = 1

        @JvmField
        val charTable: CharArray = charArrayOf()

        // Decodes an encoded string through reflectively loaded helpers and stores the result in out[0]
        @JvmStatic
        fun decode(s: String, shift: Int, out: Array<Any?>) {
            val bytes = s.toByteArray(charset(""))
            val state = DecodeState()
            val table = charTable
            val chars = CharArray(20)
            var index = 0
            while (index < 20) {
                val c = table[index]
                val charValue: Char
                try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectCache.methodCache
                    var method: Any? = cache[1053015580]
                    if (method == null) {
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        val key = (16279 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar()
                        val length = TextUtils.indexOf("", "") + 27
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectCache.loadClass(key, length,
                            if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType)
                        cache[1053015580] = method
                    }
                    charValue = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                chars[index] = charValue
                index++
            }
            val intValue: Int
            try {
                val args = arrayOf<Any?>(915690778)
                val cache = ReflectCache.methodCache
                var method: Any? = cache[1052955998]
                if (method == null) {
                    val key = (16278 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar()
                    val length = 27 - KeyEvent.normalizeMetaState(0)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    method = (ReflectCache.loadClass(key, length,
                        (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType)
                    cache[1052955998] = method
                }
                intValue = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            state.end = bytes.size
            val result = CharArray(state.end)
            state.index = 0
            while (true) {
                val position = state.index
                var end = state.end
                if (position >= end) {
                    out[0] = String(result)
                    return
                }
                end--
                result[position] = chars[bytes[end - position] + shift] - intValue
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectCache.methodCache
                    var method: Any? = cache[203959887]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (ReflectCache.loadClass(((if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                                + 16278).toChar(), 26 - ImageFormat.getBitsPerPixel(0), TextUtils.getTrimmedLength("")) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[203959887] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }
}
