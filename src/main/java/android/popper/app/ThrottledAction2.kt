/*
 * Handles each string value at most once per scheduled window, as a one-argument callback. It
 * takes a non-blocking permit from the shared semaphore, reads a stored next-run time keyed by the
 * KeyProvider name, and when that time has passed it stores the following run time, inserts the
 * value through the DAO and asks the worker to refresh. Values arriving while the permit is held,
 * or before the stored time, are not inserted. Exceptions are reported to DiagnosticsHelper with a
 * message built by decode, which reads encodedStrings through helper methods looked up by
 * reflection and cached in ReflectionCache.methods.
 */
package android.popper.app

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.util2.AppUtils
import flow.FlowMarker
import kotlin.jvm.internal.Lambda as ContinuationImpl
import scheduling.DelayCalculator
import java.lang.reflect.Method
import java.util.concurrent.Semaphore

class ThrottledAction2(
  @JvmField val contextProvider: ContextHolder,
  @JvmField val worker: Refresher,
  @JvmField val semaphore: Semaphore,
) : Function1<String, Unit>, ContinuationImpl<Unit>(1) {
  override fun invoke(value: String) {
    val entry = sequenceA + 109
    sequenceB = entry % 128
    try {
      // tryAcquire returns at once instead of waiting, so a value that arrives while another call
      // holds the permit is dropped rather than queued.
      if (!semaphore.tryAcquire()) {
        FlowMarker.value
        ViewConfiguration.getKeyRepeatTimeout()
        TextUtils.indexOf("", '0')
        TextUtils.indexOf("", "", 0)
        ExpandableListView.getPackedPositionType(0L)
        Drawable.resolveOpacity(0, 0)
      } else {
        AppSettings.current
        val ctx = contextProvider.context
        // Creates the AppSettings singleton from the holder's context on first use, so
        // getInstance()!! below cannot see null; the same check is repeated before the store at
        // 74.
        if (AppSettings.getInstance() == null) {
          AppSettings.setInstance(AppSettings(ctx))
        }
        val appSettings = AppSettings.getInstance()!!
        val appContext = KeyProvider.instance
        val keyArgs = arrayOfNulls<Any>(1)
        keyArgs[0] = appContext.getName()
        System.identityHashCode(keyArgs[0])
        // The stored next-run time for this name; the same key is rebuilt at 56 and 78 so the read
        // and the write use one entry.
        val l = appSettings.getLong(PreferenceKeys.nextRunKey(keyArgs))
        val now = System.currentTimeMillis()
        // Example: stored 10_000 and now 9_000 means the window is still closed, so the permit is
        // freed and nothing is inserted.
        if (now < l) {
          semaphore.release()
        } else {
          val retryKeyArgs = arrayOfNulls<Any>(1)
          retryKeyArgs[0] = appContext.getName()
          System.identityHashCode(retryKeyArgs[0])
          val retryKey = PreferenceKeys.nextRunKey(retryKeyArgs)
          val holderArgs = arrayOf<Any?>(contextProvider)
          System.identityHashCode(contextProvider)
          // A zero result from computeDelay selects the fixed interval from the settings instead;
          // any other result is added to the current time, so it acts as a delay relative to now.
          val posixTime = DelayCalculator.computeDelay(contextProvider, retryKey, ContextHolder.getSettings(holderArgs).getSchedule(appContext.getName()))
          val intervalArgs = arrayOf<Any?>(contextProvider)
          System.identityHashCode(contextProvider)
          val waitTime = ContextHolder.getSettings(intervalArgs).getInterval(appContext.getName())
          val nextCheckTime: Long
          // Example: now 1_000 with posixTime 0 and waitTime 60_000 gives 61_000; with posixTime
          // 5_000 it gives 6_000.
          if (posixTime == 0L) {
            val turn = sequenceA + 9
            sequenceB = turn % 128
            nextCheckTime = System.currentTimeMillis() + waitTime
          } else {
            nextCheckTime = posixTime + System.currentTimeMillis()
            val turn = sequenceB + 37
            sequenceA = turn % 128
          }
          val storeContext = contextProvider.context
          if (AppSettings.getInstance() == null) {
            AppSettings.setInstance(AppSettings(storeContext))
          }
          val storeSettings = AppSettings.getInstance()!!
          val storeKeyArgs = arrayOfNulls<Any>(1)
          storeKeyArgs[0] = appContext.getName()
          System.identityHashCode(storeKeyArgs[0])
          // The next-run time is written before the insert and refresh, so it is already stored if
          // either of them throws.
          AppSettings.dispatch(
            arrayOf<Any?>(storeSettings, PreferenceKeys.nextRunKey(storeKeyArgs), nextCheckTime),
            -665914207,
            665914207,
            System.identityHashCode(storeSettings),
          )
          // The permit is released only after the insert and refresh return, so a concurrent
          // call's tryAcquire cannot take this permit while that work runs.
          AppDatabase.getInstance(contextProvider.context).entryDao().insert(value)
          worker.refresh()
          semaphore.release()
        }
      }
    } catch (e: InterruptedException) {
      // Reports the interruption with a decoded message, then frees the permit.
      val report = arrayOfNulls<Any>(3)
      report[0] = DiagnosticsHelper.getInstance()
      val lengthArg = -52 - TextUtils.lastIndexOf("", '0', 0, 0)
      val scrollFriction = ViewConfiguration.getScrollFriction()
      val shift = ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 60).toShort()
      val seedArg = TextUtils.lastIndexOf("", '0', 0, 0) - 1069837454
      val startArg = (ViewConfiguration.getMinimumFlingVelocity() shr 16) - 1907170832
      val xorKey = (-78 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toByte()
      val decoded = arrayOfNulls<Any>(1)
      // decode writes its result into decoded[0]; the report array holds the helper instance, the
      // interned message and the caught exception, in that order.
      decode(xorKey, shift, lengthArg, seedArg, startArg, decoded)
      report[1] = (decoded[0] as String).intern()
      report[2] = e
      DiagnosticsHelper.dispatch(report, -2127574198, 2127574201, System.currentTimeMillis().toInt()) as Boolean
      FlowMarker.value
      KeyEvent.keyCodeFromString("")
      KeyEvent.normalizeMetaState(0)
      View.getDefaultSize(0, 0)
      SystemClock.currentThreadTimeMillis()
      TextUtils.lastIndexOf("", '0')
      semaphore.release()
    } catch (e: Exception) {
      // Reports the failure with a decoded message, then frees the permit.
      val report = arrayOfNulls<Any>(3)
      report[0] = DiagnosticsHelper.getInstance()
      val quartDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
      val lengthArg = -51 - (if (quartDegrees > 0.0) 1 else if (quartDegrees == 0.0) 0 else -1)
      val maxVolume = AudioTrack.getMaxVolume()
      val shift = (23 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toShort()
      val seedArg = -1069837455 - View.resolveSizeAndState(0, 0, 0)
      val threadTime = SystemClock.currentThreadTimeMillis()
      val startArg = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1907170803
      val xorKey = (-88 - Color.alpha(0)).toByte()
      val decoded = arrayOfNulls<Any>(1)
      decode(xorKey, shift, lengthArg, seedArg, startArg, decoded)
      report[1] = (decoded[0] as String).intern()
      report[2] = e
      DiagnosticsHelper.dispatch(report, -2127574198, 2127574201, System.currentTimeMillis().toInt()) as Boolean
      FlowMarker.value
      android.os.Process.myTid()
      SystemClock.elapsedRealtime()
      SystemClock.uptimeMillis()
      TextUtils.indexOf("", "", 0)
      ViewConfiguration.getPressedStateDuration()
      semaphore.release()
    }
    // The counters are kept modulo 128, so from their non-negative starting values they stay
    // within 0..127.
    val exit = sequenceA + 97
    sequenceB = exit % 128
  }

  companion object {
    /**
     * Shared counters stepped by invoke; sequenceC and sequenceD are stepped by decode the same
     * way.
     */
    @JvmField
    var sequenceA: Int = 0

    @JvmField
    var sequenceB: Int = 1

    @JvmField
    var sequenceC: Int = 0

    @JvmField
    var sequenceD: Int = 1

    /**
     * The source bytes decode reads from; it indexes this array with the lengths and positions its
     * helpers return.
     */
    @JvmField
    val encodedStrings: ByteArray = byteArrayOf(105, -6, 12, -6, -83, -7, -24, -82, 80, 77, -108, -109, -98, 93, 50, -96, -98, -1, 14, -111, -106, 92, 7, 78, -120, -110, 12, -82, -5, -112, -6, -5, -109, -105, 84, 63, -6, 2, -1, -8, -100, -118, -82, -51, 40, -6, -82, -24, -68, -23, -7, -111, -23, -103, -64, 64, -117, 7, -66, -14, 14, -98, -110, -5, -118, 7, -117, -83, -105, -13, 5, -118, -1, -105, -106, -127, 5, -108, -87, -33, -13, -108, -7, -13, -96, -4, -31, -57, -32, -13, -89, -31, -75, -20, -4, -108, -20, -100, -100, 58, 64, -18, -15, -26, 33, 58, -29, 60, 58, -33, 59, 84, -2, 31, 58, -34, 84, 8, 75, 59, -29, 75, -37)

    // Decodes a string from encodedStrings and stores it in out[0].
    @JvmStatic
    fun decode(xorKey: Byte, shift: Short, lengthArg: Int, seedArg: Int, startArg: Int, out: Array<Any?>) {
      // cursor carries the read position, the step count and the previous character between the
      // reflective helpers and the loop below.
      val cursor = MixCursor()
      val builder = StringBuilder()
      // The length comes from helper "e" called with lengthArg; the Method is cached under a fixed
      // key, so the class is loaded only on the first call.
      var length: Int = try {
        val args = arrayOfNulls<Any>(2)
        args[1] = -110428087
        args[0] = lengthArg
        val cache = ReflectionCache.methods
        var method = cache[1719594507]
        if (method == null) {
          val classKey = (16278 - View.MeasureSpec.getMode(0)).toChar()
          val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
          val type = ReflectionCache.loadClass(
            classKey,
            27 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1),
            Color.alpha(0),
          ) as Class<*>
          method = type.getMethod("e", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
          cache[1719594507] = method
        }
        (method as Method).invoke(null, *args) as Int
      } catch (t: Throwable) {
        // Rethrows the cause carried by the reflective call's exception when there is one, so
        // callers see the helper's own error.
        throw t.cause ?: t
      }
      val missing: Int
      // A length of -1 means the length is not given directly and must be read from the table;
      // missing records that case for the offset at 249.
      if (length == -1) {
        val turn = sequenceD + 125
        sequenceC = turn % 128
        missing = 1
      } else {
        missing = 0
      }
      val present = missing xor 1
      val table = encodedStrings
      // Runs only when the length was -1: it reads a position from helper "e" with startArg and
      // derives the length from the table byte there.
      if (present != 1) {
        val first = sequenceD
        var turn = first + 63
        sequenceC = turn % 128
        turn = first + 109
        sequenceC = turn % 128
        val scratch = ByteArray(123)
        for (index in 0 until 123) {
          val raw = table[index]
          val decodedByte: Byte = try {
            val args = arrayOf<Any?>(raw.toInt())
            val cache = ReflectionCache.methods
            var method = cache[1052985789]
            if (method == null) {
              method = (ReflectionCache.loadClass(
                (16278 - KeyEvent.getDeadChar(0, 0)).toChar(),
                27 - (ViewConfiguration.getEdgeSlop() shr 16),
                ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
              ) as Class<*>).getMethod("b", Int::class.javaPrimitiveType)
              cache[1052985789] = method
            }
            (method as Method).invoke(null, *args) as Byte
          } catch (t: Throwable) {
            throw t.cause ?: t
          }
          scratch[index] = decodedByte
        }
        val position: Int = try {
          val args = arrayOfNulls<Any>(2)
          args[1] = -2000282065
          args[0] = startArg
          val cache = ReflectionCache.methods
          var method = cache[1719594507]
          if (method == null) {
            val classKey = (16278 - View.resolveSizeAndState(0, 0, 0)).toChar()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val type = ReflectionCache.loadClass(
              classKey,
              (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 26,
              TextUtils.indexOf("", "", 0, 0),
            ) as Class<*>
            method = type.getMethod("e", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            cache[1719594507] = method
          }
          (method as Method).invoke(null, *args) as Int
        } catch (t: Throwable) {
          throw t.cause ?: t
        }
        // The table byte is masked with the low bits of the same 64-bit constant used for every
        // read, then shifted by a masked offset and cut back to a byte.
        length = ((table[position].toLong() xor 0xf4b6b76ef96b007buL.toLong()).toInt().toByte() +
          (-110428087L xor 0xf4b6b76ef96b007buL.toLong()).toInt()).toByte().toInt()
        val last = sequenceD + 89
        sequenceC = last % 128
      }
      // A length of zero or less skips decoding, so out[0] receives an empty string.
      if (length > 0) {
        // cursor.value is the table index of the first byte; the loop below reads backward from it
        // with cursor.value--.
        cursor.value = startArg + length - 2 + (-2000282065L xor 0xf4b6b76ef96b007buL.toLong()).toInt() + missing
        // Helper "d" gets the cursor, seedArg and the builder, and supplies the first character in
        // cursor.index.
        val result: Any? = try {
          val args = arrayOfNulls<Any>(4)
          args[3] = builder
          args[2] = -961581921
          args[1] = seedArg
          args[0] = cursor
          val cache = ReflectionCache.methods
          var method = cache[477859242]
          if (method == null) {
            val classKey = (16278 - View.getDefaultSize(0, 0)).toChar()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            val type = ReflectionCache.loadClass(
              classKey,
              (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 26,
              KeyEvent.getDeadChar(0, 0),
            ) as Class<*>
            method = type.getMethod(
              "d",
              Any::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              Any::class.java,
            )
            cache[477859242] = method
          }
          (method as Method).invoke(null, *args)
        } catch (t: Throwable) {
          throw t.cause ?: t
        }
        (result as StringBuilder).append(cursor.index)
        cursor.mixChar = cursor.index
        val turn = sequenceC + 125
        sequenceD = turn % 128
        val scratch: ByteArray
        var index: Int
        if (turn % 2 == 0) {
          scratch = ByteArray(123)
          index = 1
        } else {
          scratch = ByteArray(123)
          index = 0
        }
        while (index < 123) {
          scratch[index] = (table[index].toLong() xor 0xf4b6b76ef96b007buL.toLong()).toInt().toByte()
          index++
        }
        cursor.step = 1
        // Starts at step 1 because the first character has already been appended, so the loop adds
        // length - 1 more.
        while (cursor.step < length) {
          val b = (table[cursor.value--].toLong() xor 0xf4b6b76ef96b007buL.toLong()).toInt().toByte()
          // Each character is the previous one plus ((b + shift) as a byte, xor xorKey), so the
          // output is a running sum; example: previous 65, b 3, shift 2, xorKey 1 gives 5 xor 1 =
          // 4, so the next character is 69.
          cursor.index = (cursor.mixChar.code + ((b + shift).toByte().toInt() xor xorKey.toInt())).toChar()
          builder.append(cursor.index)
          cursor.mixChar = cursor.index
          cursor.step++
        }
      }
      // The builder holds every appended character; the finished string is handed back through
      // out[0], not as a return value.
      val decoded = builder.toString()
      val exit = sequenceD + 119
      sequenceC = exit % 128
      if (exit % 2 != 0) {
        throw NullPointerException()
      }
      out[0] = decoded
    }
  }
}
