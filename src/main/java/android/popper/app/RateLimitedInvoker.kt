/*
 * Gates the handling of a string value behind a semaphore and a stored next-run time. When the
 * time for the current key provider has passed, it computes and passes on a new next-run time,
 * inserts the value through the database's entry DAO, and asks the scheduler to prepare and run an
 * update. The companion's decode builds a string from a shared character pool by mapping each pool
 * char through reflectively loaded methods. It then takes a slice, optionally maps each char again
 * under a byte mask, and rotates and shifts the result into out[0]. invoke uses decode to build
 * the message it passes to the diagnostics dispatcher when it catches an exception.
 */
package android.popper.app

import java.lang.reflect.Method
import java.util.concurrent.Semaphore
import scheduling.DelayCalculator

/**
 * Implements (String) -> Unit, so an instance can be passed wherever a string callback is
 * expected; the three constructor values are read on every call.
 */
class RateLimitedInvoker(
    val contextHolder: ContextHolder,
    val scheduler: UpdateScheduler,
    val semaphore: Semaphore
) : (String) -> Unit {

    companion object {
        // string pool
        @JvmField
        val stringPool: CharArray = CharArray(0)

        /**
         * Reads four ints from params: start and length pick the slice kept, rotation rotates that
         * slice left, and offset is subtracted from each char. The mask, read as ISO-8859-1 bytes,
         * chooses per position which of two reflective two-argument methods maps that char.
         */
        @JvmStatic
        fun decode(
          params: IntArray,
          mask: String,
          out: Array<Any?>
        ) {
        val bytes: ByteArray? = mask.toByteArray(Charsets.ISO_8859_1)
        val holder = IndexHolder()
        val start = params[0]
        val length = params[1]
        val offset: Int = params[2]
        val rotation: Int = params[3]
        val pool = stringPool
        // All 141 pool positions are mapped, whatever slice is kept later.
        val decoded: CharArray = CharArray(141)
        var n = 0
        while (n < 141) {
          val ch = pool[n]
          val charValue: Char = try {
            val cache = ReflectionCache.methodCache
            // Each reflective Method is looked up once and cached under its int key, so later
            // calls skip loadClass and getMethod.
            var method = cache[1053283699]
            if (method == null) {
              method = (ReflectionCache.loadClass(16278.toChar(), 27, 0) as Class<*>)
                  .getMethod("", Integer.TYPE)
              cache[1053283699] = method
            }
            (method as Method).invoke(null, ch.code) as Char
          } catch (t: Throwable) {
            // report the cause of a failed reflective call
            throw t.cause ?: t
          }
          decoded[n] = charValue
          n += 1
        }
        var chars: CharArray = CharArray(length)
        // start plus length beyond 141 makes arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(decoded, start, chars, 0, length)
        if (bytes != null) {
          val result: CharArray = CharArray(length)
          holder.index = 0
          // Each position's mapping is given the previous output char, so results chain; the first
          // position sees char 0.
          var previous: Char = 0.toChar()
          while (holder.index < length) {
            val current = holder.index
            // A mask byte of 1 picks the first mapping, and any other value, including 0, picks
            // the second; the mask is indexed by position, so it needs at least length bytes.
            if (bytes[current].toInt() == 1) {
              val charValue1: Char = try {
                val cache = ReflectionCache.methodCache
                var method = cache[2004696725]
                if (method == null) {
                  method = (ReflectionCache.loadClass(16278.toChar(), 27, 0) as Class<*>)
                      .getMethod("", Integer.TYPE, Integer.TYPE)
                  cache[2004696725] = method
                }
                (method as Method).invoke(null, chars[current].code, previous.code) as Char
              } catch (t: Throwable) {
                throw t.cause ?: t
              }
              result[current] = charValue1
            } else {
              val charValue2: Char = try {
                val cache = ReflectionCache.methodCache
                var method = cache[2147247834]
                if (method == null) {
                  method = (ReflectionCache.loadClass(16278.toChar(), 27, 0) as Class<*>)
                      .getMethod("", Integer.TYPE, Integer.TYPE)
                  cache[2147247834] = method
                }
                (method as Method).invoke(null, chars[current].code, previous.code) as Char
              } catch (t: Throwable) {
                throw t.cause ?: t
              }
              result[current] = charValue2
            }
            previous = result[holder.index]
            // the loaded method advances holder.index
            try {
              val cache = ReflectionCache.methodCache
              var method = cache[-1972773799]
              if (method == null) {
                method = (ReflectionCache.loadClass(16278.toChar(), 27, 0) as Class<*>)
                    .getMethod("", Any::class.java, Any::class.java)
                cache[-1972773799] = method
              }
              (method as Method).invoke(null, holder, holder)
            } catch (t: Throwable) {
              throw t.cause ?: t
            }
          }
          chars = result
        }
        if (rotation > 0) {
          val copy = CharArray(length)
          System.arraycopy(chars, 0, copy, 0, length)
          // With length 5 and rotation 2, abcde becomes cdeab: copy[2..4] moves to the front and
          // copy[0..1] to the end.
          val split = length - rotation
          System.arraycopy(copy, 0, chars, split, rotation)
          System.arraycopy(copy, rotation, chars, 0, split)
        }
        if (offset > 0) {
          holder.index = 0
          while (holder.index < length) {
            val current = holder.index
            // Subtracting offset lowers each char code, so 'd' with offset 3 becomes 'a'.
            chars[current] = chars[current] - offset
            holder.index++
          }
        }
        out[0] = String(chars)
    }
  }

  /**
   * If no permit is free, the call returns at once and the value is dropped; otherwise the permit
   * is released on the normal path and in both catch blocks.
   */
  override fun invoke(
    value: String
  ) {
    val semaphore = this.semaphore
    val contextHolder = this.contextHolder
    try {
      if (!semaphore.tryAcquire()) {
        return
      }
      val context = contextHolder.getContext()
      // AppSettings is created from the holder's context whenever either check finds no instance.
      if (AppSettings.getInstance() == null) {
        AppSettings.setInstance(AppSettings(context))
      }
      val settings = AppSettings.getInstance()!!
      val provider = KeyProvider.instance
      val storedNextRun = settings.getLong(PreferenceKeys.nextRunKey(arrayOf<Any?>(provider.getName())))
      // Nothing is computed, inserted or scheduled until the current time reaches the saved
      // next-run time for this provider's key.
      if (System.currentTimeMillis() >= storedNextRun) {
        val key = PreferenceKeys.nextRunKey(arrayOf<Any?>(provider.getName()))
        val delay = DelayCalculator.computeDelay(
          contextHolder,
          key,
          ContextHolder.getSettings(arrayOf<Any?>(contextHolder)).getSchedule(provider.getName())
        )
        val interval = ContextHolder.getSettings(arrayOf<Any?>(contextHolder)).getInterval(provider.getName())
        // A nonzero computed delay wins, and a delay of 0 falls back to the configured interval;
        // for example, an interval of 60000 puts the next run one minute from now.
        val nextRun = if (delay != 0L) {
          delay + System.currentTimeMillis()
        } else {
          System.currentTimeMillis() + interval
        }
        val currentContext = contextHolder.getContext()
        if (AppSettings.getInstance() == null) {
          AppSettings.setInstance(AppSettings(currentContext))
        }
        val currentSettings = AppSettings.getInstance()!!
        // Passes the settings, the provider's next-run key and nextRun to AppSettings.dispatch
        // before any insert or update happens.
        AppSettings.dispatch(
          arrayOf<Any?>(currentSettings, PreferenceKeys.nextRunKey(arrayOf<Any?>(provider.getName())), nextRun),
          -665914207,
          665914207,
          System.identityHashCode(currentSettings)
        )
        // The value is inserted before the scheduler is asked to prepare and then run an update.
        AppDatabase.getInstance(contextHolder.getContext()).entryDao().insert(value)
        scheduler.prepareUpdate()
        scheduler.runUpdate()
      }
      semaphore.release()
    } catch (e: InterruptedException) {
      val tag = DiagnosticsHelper.getInstance()
      val message = arrayOfNulls<Any>(1)
      decode(intArrayOf(), "", message)
      DiagnosticsHelper.dispatch(
        arrayOf<Any?>(tag, (message[0] as String).intern(), e),
        -2127574198,
        2127574201,
        System.currentTimeMillis().toInt()
      ) as Boolean
      semaphore.release()
    } catch (e: Exception) {
      val tag = DiagnosticsHelper.getInstance()
      val message = arrayOfNulls<Any>(1)
      decode(intArrayOf(), "", message)
      DiagnosticsHelper.dispatch(
        arrayOf<Any?>(tag, (message[0] as String).intern(), e),
        -2127574198,
        2127574201,
        System.currentTimeMillis().toInt()
      ) as Boolean
      semaphore.release()
    }
  }
}
