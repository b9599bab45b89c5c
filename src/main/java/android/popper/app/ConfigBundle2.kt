/*
 * Turns a bundle of kind, label, stamp and attribute map into a four-entry map, a hash, an
 * equality test and a text form, with every map key and text label produced by decoding packed
 * values at run time. decode turns pairs of packed ints into chars through a sixteen-round block
 * routine keyed by keyTable, while buildPairs gets its label key from a separate pair-table
 * routine over encodedChars and xorChar. Several helper methods are found by reflection through
 * MethodCache and kept in its cache under fixed integer keys. The companion's static counters are
 * stepped modulo 128 across all methods, and its init block fills the tables before decode or
 * buildPairs can run.
 */
package android.popper.app

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.flow.MathUtil
import java.lang.reflect.Method
import java.util.HashMap
import kotlin.Pair

/**
 * ConfigBundle2 holds a kind, a label, a stamp and attributes.
 */
class ConfigBundle2(@JvmField val kind: Kind, @JvmField val label: String, @JvmField val stamp: Long, @JvmField var attributes: HashMap<Any, Any>) {
  /**
   * Builds a map of the four properties, each under a key decoded on every call; keys are
   * interned, so equal keys from separate calls share one string instance.
   */
  fun buildPairs(): HashMap<Any, Any> {
    // Each static counter is advanced by a fixed amount and the modulo keeps it in 0..127; the
    // parity of the sum picks branches here and in the other methods.
    val entryTurn: Int = cycle + 125
    cursor = entryTurn % 128
    val pairs = arrayOfNulls<Pair<Any, Any>>(4)
    val kindKey = arrayOfNulls<Any>(1)
    // decode writes its string into kindKey[0], and the cast reads it back; the key is paired with
    // the kind's name, not with the kind itself.
    decode(intArrayOf(1971561485, -127222197), -TextUtils.indexOf("", '0', 0, 0), kindKey)
    pairs[0] = Pair<Any, Any>((kindKey[0] as String).intern(), kind.name)

    // The label key is decoded through a pair-substitution table
    val bias: Byte = (View.getDefaultSize(0, 0) + 85).toByte()
    val minVolume: Float = AudioTrack.getMinVolume()
    val volumeSign: Int = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
    // The key length is one minus the sign of the minimum volume: a sign of 0 gives a one-char
    // key, and a sign of 1 would give zero chars and an empty key.
    val labelKeyLength: Int = 1 - volumeSign
    val sourceTurn: Int = offset + 101
    shift = sourceTurn % 128
    val source: CharArray
    if (sourceTurn % 2 != 0) {
      source = "\u3646".toCharArray()
      81 / 0
    } else {
      source = "\u3646".toCharArray()
    }
    // state carries the pair position, the two chars under work and the row and column fields that
    // the branches below read.
    val state = CipherState()
    // When encodedChars is set, each of its chars is replaced by the result of the reflected "h"
    // call before any lookup uses the table.
    var table: CharArray? = encodedChars
    if (table != null) {
      val tableTurn: Int = offset + 93
      shift = tableTurn % 128
      val tableLength: Int = table.size
      val mapped = CharArray(tableLength)
      var idx: Int = if (tableTurn % 2 != 0) 1 else 0
      while (idx < tableLength) {
        val raw: Char = table[idx]
        val mappedChar: Char = try {
          val cache = MethodCache.methodCache
          var method = cache[1053164535]
          if (method == null) {
            // The class is resolved from three computed arguments, and its static "h" method is
            // cached under 1053164535 so later calls skip the lookup.
            method = (MethodCache.resolveClass((View.MeasureSpec.getSize(0) + 16278).toChar(),
                27 - ExpandableListView.getPackedPositionGroup(0L),
                ViewConfiguration.getLongPressTimeout() shr 16) as Class<*>).getMethod("h", Int::class.java)
            cache[1053164535] = method
          }
          (method as Method).invoke(null, raw.code) as Char
        } catch (e: Throwable) {
          // Reflection wraps any exception thrown by the invoked method; rethrowing the cause
          // hands callers the original exception, and the wrapper only when it has no cause.
          throw e.cause ?: e
        }
        mapped[idx] = mappedChar
        idx++
      }
      table = mapped
    }
    // The key char is mapped by the same cached "h" method; its code is the table width used in
    // every row * width + column index below.
    val keyChar: Char = xorChar
    val key: Char = try {
      val cache = MethodCache.methodCache
      var method = cache[1053164535]
      if (method == null) {
        val uptime: Long = SystemClock.uptimeMillis()
        val maxVolume: Float = AudioTrack.getMaxVolume()
        val actionTimeout: Long = ViewConfiguration.getGlobalActionKeyTimeout()
        method = (MethodCache.resolveClass(((if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 16277).toChar(),
            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 26,
            1 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)) as Class<*>)
            .getMethod("h", Int::class.java)
        cache[1053164535] = method
      }
      (method as Method).invoke(null, keyChar.code) as Char
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
    val decoded = CharArray(labelKeyLength)
    val limit: Int
    // With an odd length the first char is copied with only the bias removed; for the one-char key
    // this is the whole step, and limit is 0, so the pair loop is skipped.
    if (labelKeyLength % 2 != 0) {
      limit = 0 - volumeSign
      decoded[limit] = (source[limit].code - bias).toChar()
    } else {
      // An even length makes every char part of a pair, so the loop runs over the full length.
      limit = labelKeyLength
    }
    // Pairs are read at position and position + 1, so limit must be even to keep the second read
    // inside source.
    if (limit > 1) {
      state.position = 0
      while (true) {
        val position: Int = state.position
        if (position >= limit) {
          break
        }
        val pairTurn: Int = shift + 23
        offset = pairTurn % 128
        val first: Char = source[position]
        state.firstChar = first
        val nextPosition: Int = position + 1
        val second: Char = source[nextPosition]
        state.secondChar = second
        // A pair of equal chars is copied with the bias removed and no table lookup.
        if (first == second) {
          decoded[position] = (first.code - bias).toChar()
          decoded[nextPosition] = (second.code - bias).toChar()
        } else {
          val cache = MethodCache.methodCache
          // The reflected "f" call receives the state and the key width several times and returns
          // a column, which is compared with state.secondColumn to pick one of three cases.
          val column: Int = try {
            val args = arrayOf<Any?>(state, state, key.code, state, state, key.code, state, state, key.code,
                state, state, key.code, state)
            var method = cache[690557596]
            if (method == null) {
              val threadTime: Long = SystemClock.currentThreadTimeMillis()
              val zoomTimeout: Long = ViewConfiguration.getZoomControlsTimeout()
              val holder = MethodCache.resolveClass(
                  ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 16277).toChar(),
                  (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 26,
                  -1 - TextUtils.indexOf("", '0')) as Class<*>
              val intType = Int::class.java
              method = holder.getMethod("f", Any::class.java, Any::class.java, intType, Any::class.java,
                  Any::class.java, intType, Any::class.java, Any::class.java, intType, Any::class.java,
                  Any::class.java, intType, Any::class.java)
              cache[690557596] = method
            }
            (method as Method).invoke(null, *args) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          val secondColumn: Int = state.secondColumn
          // Same column: the first index comes from the reflected "n" call and the second is
          // secondRow * width + secondColumn; with width 5, row 2 and column 3, that gives index
          // 13.
          if (column == secondColumn) {
            val firstIndex: Int = try {
              val args = arrayOf<Any?>(state, state, key.code, key.code, state, state, key.code, key.code,
                  state, key.code, state)
              var method = cache[1218822193]
              if (method == null) {
                val holder = MethodCache.resolveClass(((ViewConfiguration.getDoubleTapTimeout() shr 16) + 16278).toChar(),
                    27 - TextUtils.indexOf("", "", 0, 0),
                    -1 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                val intType = Int::class.java
                method = holder.getMethod("n", Any::class.java, Any::class.java, intType, intType,
                    Any::class.java, Any::class.java, intType, intType, Any::class.java, intType, Any::class.java)
                cache[1218822193] = method
              }
              (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            val secondIndex: Int = state.secondRow * key.code + state.secondColumn
            val pos: Int = state.position
            decoded[pos] = table!![firstIndex]
            decoded[pos + 1] = table[secondIndex]
          } else {
            val firstRow: Int = state.firstRow
            val secondRow: Int = state.secondRow
            // Same row: both columns pass through MathUtil.wrapIndex with the width as the bound
            // before the lookups, while the rows stay unchanged.
            if (firstRow == secondRow) {
              state.firstColumn = MathUtil.wrapIndex(state.firstColumn, key.code, 1, key.code)
              val firstColumn: Int = state.firstColumn
              state.secondColumn = MathUtil.wrapIndex(secondColumn, key.code, 1, key.code)
              val newSecondColumn: Int = state.secondColumn
              val pos: Int = state.position
              decoded[pos] = table!![firstRow * key.code + firstColumn]
              decoded[pos + 1] = table[secondRow * key.code + newSecondColumn]
            } else {
              val secondIndex: Int = secondRow * key.code + state.firstColumn
              val pos: Int = state.position
              decoded[pos] = table!![firstRow * key.code + secondColumn]
              decoded[pos + 1] = table[secondIndex]
            }
          }
        }
        // Every pass consumes two source chars, which keeps position even.
        state.position += 2
      }
    }
    // The XOR with 0x359a runs after the pair step on every char, including a char copied straight
    // from source.
    for (i in 0 until labelKeyLength) {
      decoded[i] = (decoded[i].code xor 0x359a).toChar()
    }
    pairs[1] = Pair<Any, Any>(String(decoded).intern(), label)

    // The stamp and attributes keys each come from their own two words, which decode as four chars
    // before being cut to the computed size.
    val stampKey = arrayOfNulls<Any>(1)
    val uptime: Long = SystemClock.uptimeMillis()
    decode(intArrayOf(507696599, 834190933), (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 1, stampKey)
    pairs[2] = Pair<Any, Any>((stampKey[0] as String).intern(), stamp)
    val attributesKey = arrayOfNulls<Any>(1)
    val actionTimeout: Long = ViewConfiguration.getGlobalActionKeyTimeout()
    decode(intArrayOf(-1723321446, -342138204),
        if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1, attributesKey)
    pairs[3] = Pair<Any, Any>((attributesKey[0] as String).intern(), attributes)
    // requireNoNulls throws if any slot is still null; all four slots are set above, and a
    // repeated key would keep only its later value.
    val map = hashMapOf(*pairs.requireNoNulls())
    val exitTurn: Int = cursor + 77
    cycle = exitTurn % 128
    if (exitTurn % 2 == 0) {
      throw NullPointerException()
    }
    return map
  }

  /**
   * Chains the fields as kind hash * 31, then label and stamp folded in through MathUtil with
   * multiplier 31, then the attributes hash added.
   */
  override fun hashCode(): Int {
    // The receiver is read back through a one-slot array; the identity hash result is discarded.
    val holder = arrayOf<Any>(this)
    System.identityHashCode(this)
    val self = holder[0] as ConfigBundle2
    val entryTurn: Int = cycle + 77
    cursor = entryTurn % 128
    val kindHash: Int = self.kind.hashCode() * 31
    val withLabel: Int = MathUtil.combineStringHash(self.label, kindHash, 31)
    val withStamp: Int = MathUtil.combineLongHash(self.stamp, withLabel, 31)
    // A HashMap hash is the sum of its entry hashes, so changing attributes after the bundle is
    // stored in a hashed collection changes this value.
    val i: Int = self.attributes.hashCode() + withStamp
    val exitTurn: Int = cycle + 57
    cursor = exitTurn % 128
    if (exitTurn % 2 != 0) {
      31 / 0
    }
    // Integer.valueOf boxes the sum and the return unboxes it, so the value is unchanged.
    return Integer.valueOf(i)
  }

  /**
   * Checks identity first, then type, then the fields in the order kind, label, stamp, attributes.
   */
  override fun equals(other: Any?): Boolean {
    var result = true
    if (this === other) return true
    if (other is ConfigBundle2) {
      val cfgThat: ConfigBundle2 = other
      // kind is compared by reference, so two distinct but equal Kind instances count as
      // different.
      if (this.kind !== cfgThat.kind) return false
      if (label != cfgThat.label) {
        val turn: Int = cycle + 23
        cursor = turn % 128
        return turn % 2 != 0
      }
      if (stamp != cfgThat.stamp) return false
      // attributes use map equality, which compares the mappings regardless of insertion order.
      if (attributes != cfgThat.attributes) {
        val turn: Int = cursor + 23
        cycle = turn % 128
        if (turn % 2 != 0) {
          result = false
        }
      }
      return result
    }
    val turn: Int = cursor + 125
    cycle = turn % 128
    if (turn % 2 == 0) {
      throw NullPointerException()
    }
    return false
  }

  /**
   * Builds the text as a label before each of kind, label, stamp and attributes, then ')'; each
   * label is a decoded string and the field values use StringBuilder's own conversion.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    val kindLabel = arrayOfNulls<Any>(1)
    // Each label has its own word array, and every two words decode to four chars, so six words
    // give twelve chars before the size cut.
    decode(intArrayOf(975929849, -1927566822, -384069341, -1864191516, -105778749, -554326152),
        11 - TextUtils.indexOf("", '0'), kindLabel)
    val builder1 = builder.append((kindLabel[0] as String).intern()).append(kind)
    val labelLabel = arrayOfNulls<Any>(1)
    decode(intArrayOf(1557711225, -1656691521, 553122281, 734153181),
        (ViewConfiguration.getEdgeSlop() shr 16) + 6, labelLabel)
    val builder2 = builder1.append((labelLabel[0] as String).intern()).append(label)
    val stampLabel = arrayOfNulls<Any>(1)
    decode(intArrayOf(-2047758821, -692143769, 673907232, -288263477, 1496358683, -410736916),
        12 - View.MeasureSpec.makeMeasureSpec(0, 0), stampLabel)
    val builder3 = builder2.append((stampLabel[0] as String).intern()).append(stamp)
    val attributesLabel = arrayOfNulls<Any>(1)
    decode(intArrayOf(544712382, 1428314216, 1683040431, 646265288, -209662586, -102415137),
        TextUtils.getOffsetAfter("", 0) + 10, attributesLabel)
    val text: String = builder3.append((attributesLabel[0] as String).intern()).append(attributes).append(')').toString()
    val exitTurn: Int = cycle + 79
    cursor = exitTurn % 128
    return text
  }

  companion object {
    /**
     * Key words for decode; every block reads schedule[0] through schedule[17], so the table needs
     * at least eighteen entries.
     */
    @JvmField
    var keyTable: IntArray? = null

    /**
     * Source table for the label key's pair lookups in buildPairs, mapped through the "h" call
     * before use.
     */
    @JvmField
    var encodedChars: CharArray? = null

    /**
     * Raw form of the table width; buildPairs maps it through "h" and uses the code of the
     * resulting char.
     */
    @JvmField
    var xorChar: Char = '\u0000'

    /**
     * cursor, shift, offset and cycle are shared counters stepped modulo 128 by every method, and
     * only their parity is read.
     */
    @JvmField
    var cursor: Int = 0

    @JvmField
    var shift: Int = 0

    @JvmField
    var offset: Int = 0

    @JvmField
    var cycle: Int = 0

    /**
     * Runs once when the class loads: the counters start at 1, and the tables are filled before
     * any method can decode.
     */
    init {
      offset = 1
      cycle = 1
      initTables()
      View.MeasureSpec.getSize(0)
      SystemClock.elapsedRealtimeNanos()
      ViewConfiguration.getWindowTouchSlop()
      View.resolveSize(0, 0)
      TextUtils.getOffsetBefore("", 0)
      val next: Int = cursor + 65
      cycle = next % 128
      if (next % 2 == 0) {
        throw NullPointerException()
      }
    }

    @JvmStatic
    fun initTables() {
      keyTable = intArrayOf(-1406468779, -914729057, 1609617015, 1635650441, -1529824322, 969751872, 1705406534, 1235997904,
          -795857522, -1057887402, -1352405668, -783415930, 1347256133, 1222818395, -26543881, -205173203,
          343768873, -1278245199)
      encodedChars = charArrayOf('\ua281')
      xorChar = '\u9771'
    }

    /**
     * Decodes the packed words into a string of [size] chars and stores it in result[0].
     */
    @JvmStatic
    fun decode(words: IntArray, size: Int, result: Array<Any?>) {
      // state holds the two 32-bit halves of the current block, index and step, and startIndex,
      // the word position in words.
      val state = DecodeState2()
      val block = CharArray(4)
      // Each int gives two 16-bit chars, so six words make twelve chars, and size must not exceed
      // this length.
      val chars = CharArray(words.size * 2)
      // keyTable is mapped word by word through the reflected "x" call; this copy only sets
      // keyLength below.
      var word: IntArray? = keyTable
      if (word != null) {
        val turn: Int = offset + 101
        shift = turn % 128
        val keySize: Int = word.size
        val keySchedule = IntArray(keySize)
        for (idx in 0 until keySize) {
          val rawWord: Int = word[idx]
          val substituted: Int = try {
            val cache = MethodCache.methodCache
            var method = cache[1053641191]
            if (method == null) {
              method = (MethodCache.resolveClass((16278 - View.getDefaultSize(0, 0)).toChar(),
                  26 - TextUtils.lastIndexOf("", '0', 0, 0), TextUtils.indexOf("", "", 0)) as Class<*>)
                  .getMethod("x", Int::class.java)
              cache[1053641191] = method
            }
            (method as Method).invoke(null, rawWord) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          keySchedule[idx] = substituted
        }
        word = keySchedule
      }
      val keyLength: Int = word!!.size
      val schedule = IntArray(keyLength)
      // A second mapped copy of keyTable is the one copied into schedule.
      var staticWord: IntArray? = keyTable
      if (staticWord != null) {
        val staticLength: Int = staticWord.size
        val staticSchedule = IntArray(staticLength)
        for (idx in 0 until staticLength) {
          val encoded: Int = staticWord[idx]
          val decoded: Int = try {
            val cache = MethodCache.methodCache
            var method = cache[1053641191]
            if (method == null) {
              val seed: Char = (16278 - TextUtils.getOffsetAfter("", 0)).toChar()
              val length: Int = 27 - View.MeasureSpec.makeMeasureSpec(0, 0)
              val zoomTimeout: Long = ViewConfiguration.getZoomControlsTimeout()
              method = (MethodCache.resolveClass(seed, length,
                  (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) - 1) as Class<*>)
                  .getMethod("x", Int::class.java)
              cache[1053641191] = method
            }
            (method as Method).invoke(null, encoded) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          staticSchedule[idx] = decoded
        }
        staticWord = staticSchedule
      }
      // schedule takes the first keyLength words; both copies come from the same table, so their
      // lengths match.
      System.arraycopy(staticWord, 0, schedule, 0, keyLength)
      state.startIndex = 0
      // Each pass decodes one 64-bit block from two consecutive words, so words must have an even
      // size.
      while (state.startIndex < words.size) {
        var at: Int = state.startIndex
        val block1: Int = words[at]
        // The high and low 16 bits of each word become separate chars; toChar keeps only the low
        // 16 bits, so shr and ushr give the same char here.
        block[0] = (block1 shr 16).toChar()
        block[1] = block1.toChar()
        at++
        val block2: Int = words[at]
        block[2] = (block2 shr 16).toChar()
        block[3] = block2.toChar()
        // The chars are rejoined into two 32-bit halves, which leaves index and step equal to the
        // two words.
        state.index = (block[0].code shl 16) + block[1].code
        state.step = (block[2].code shl 16) + block[3].code
        // The schedule is reordered before the rounds, and the same call runs again after them,
        // bracketing each block.
        DecodeState2.reverseInPlace(schedule)
        var step = 0
        while (step < 16) {
          val turn: Int = offset + 119
          shift = turn % 128
          if (turn % 2 != 0) {
            state.index = state.index xor schedule[step]
            val blockOut: Int = DecodeState2.mixWord(state.index)
            val nextState: Int = try {
              val cache = MethodCache.methodCache
              var method = cache[-1797078162]
              if (method == null) {
                val seed: Char = (TextUtils.indexOf("", '0', 0, 0) + 16279).toChar()
                val degrees: Double = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                method = (MethodCache.resolveClass(seed,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 27,
                    -1 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>)
                    .getMethod("A", Any::class.java, Int::class.java, Any::class.java, Any::class.java)
                cache[-1797078162] = method
              }
              (method as Method).invoke(null, state, blockOut, state, state) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            state.index = state.step
            state.step = nextState
            step += 92
            continue
          }
          // One round: index is XORed with the round word and passed through mixWord and the
          // reflected "A" call, and then the halves swap so step takes the new value.
          state.index = state.index xor schedule[step]
          val blockOut: Int = DecodeState2.mixWord(state.index)
          val nextState: Int = try {
            val cache = MethodCache.methodCache
            var method = cache[-1797078162]
            if (method == null) {
              method = (MethodCache.resolveClass((16278 - (Process.myTid() shr 22)).toChar(),
                  27 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), Color.alpha(0)) as Class<*>)
                  .getMethod("A", Any::class.java, Int::class.java, Any::class.java, Any::class.java)
              cache[-1797078162] = method
            }
            (method as Method).invoke(null, state, blockOut, state, state) as Int
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          state.index = state.step
          state.step = nextState
          step++
        }
        // After sixteen rounds the halves are swapped back and XORed with schedule[16] and
        // schedule[17].
        val left: Int = state.index
        val right: Int = state.step
        val newStep: Int = left xor schedule[16]
        state.step = newStep
        val newIndex: Int = right xor schedule[17]
        state.index = newIndex
        block[0] = (newIndex ushr 16).toChar()
        block[1] = newIndex.toChar()
        block[2] = (newStep ushr 16).toChar()
        block[3] = newStep.toChar()
        DecodeState2.reverseInPlace(schedule)
        // startIndex counts words and each block of two words writes four chars, so the output
        // offset is twice the word position.
        val out: Int = state.startIndex * 2
        chars[out] = block[0]
        chars[out + 1] = block[1]
        chars[out + 2] = block[2]
        chars[out + 3] = block[3]
        // startIndex is not changed anywhere else in this loop, so the loop ends only if the "z"
        // call advances it.
        try {
          val cache = MethodCache.methodCache
          var method = cache[1657473376]
          if (method == null) {
            method = (MethodCache.resolveClass((16278 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                TextUtils.indexOf("", '0') + 28,
                ViewConfiguration.getScrollDefaultDelay() shr 16) as Class<*>)
                .getMethod("z", Any::class.java, Any::class.java)
            cache[1657473376] = method
          }
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // Only the first size chars are kept, which drops any extra chars from the last block.
      result[0] = String(chars, 0, size)
    }
  }
}
