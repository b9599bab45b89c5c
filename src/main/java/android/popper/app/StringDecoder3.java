/*
 * Turns an encoded string into plain text. decode reorders the input chars with
 * ShuffleState.unshuffle, using a mask built from the static key. It then rewrites every char from
 * index 4 onward through a reflectively looked-up helper taking three longs, and returns the text
 * after the first four chars in result[0]. Resolved Method objects are shared through
 * ReflectionCache.cache under fixed integer ids, so reflection runs only on the first miss. The
 * static initializer sets key through initKey, and both the mask and each helper call read it.
 */
package android.popper.app;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

public abstract class StringDecoder3 {

    /**
     * Shared by the unshuffle mask and every per-char helper call, so decode depends on initKey
     * having run first.
     */
    public static long key;
    public static int counter;
    public static int index;

    static {
        // counter is still 0 here, so i is 101 and index becomes 101; 101 is odd, so the even
        // branch is not taken.
        index = 1;
        initKey();
        int i = counter + 101;
        index = i % 128;
        if (i % 2 == 0) {
            int i2 = 66 / 0;
        }
    }


    /**
     * Sets the key that decode reads; it runs from the static initializer before any decode call.
     */
    public static void initKey() {
        key = 8531398514492189894L;
    }

    // Unshuffles name, then decodes every char after the first four; result[0] receives the string.
    public static void decode(String name, int offset, Object[] result) {
        try {
            char[] charArray = name.toCharArray();
            ShuffleState state = new ShuffleState();
            // offset is passed as the bit to match, so chars whose mask bit equals it fill slots
            // 0-3, which act as the mixing prefix.
            char[] chars = ShuffleState.unshuffle(StringDecoder3.key ^ 0xef40867dd7fbb7feL, charArray, offset);
            // Decoding starts after the four prefix slots; an input of four chars or fewer skips
            // the loop and yields an empty string.
            state.position = 4;
            while (true) {
                // state.position is never incremented in this method; the loop advances only
                // through the second reflective helper, which receives state.
                int position = state.position;
                if (position >= chars.length) {
                    break;
                }
                // The index relative to the end of the prefix is also stored in state.offset,
                // where the helpers passed state can read it.
                int relative = state.offset = position - 4;
                // Each char is XORed with the prefix char at position % 4, so position 6 mixes
                // with chars[2]; prefix slots are never overwritten, so every position mixes with
                // the unshuffled prefix.
                long mixed = chars[position] ^ chars[position % 4];
                long relativeValue = relative;
                long currentKey = StringDecoder3.key;
                Throwable failure;
                failed: {
                    HashMap cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = currentKey;
                        args[1] = relativeValue;
                        args[0] = mixed;
                        cache = ReflectionCache.cache;
                        // On a cache miss the owner class comes from ReflectionCache.loadClass,
                        // and a method taking three longs is looked up and cached, so later chars
                        // and calls skip reflection.
                        Object method = cache.get(-1366722445);
                        if (method == null) {
                            char classKey = (char) (TextUtils.indexOf("", '0', 0) + 16279);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class owner = (Class) ReflectionCache.loadClass(classKey,
                                    (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                    + 27, TextUtils.indexOf("", '0', 0, 0) + 1);
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = owner.getMethod("", types);
                            cache.put(-1366722445, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    // Overwriting in place is safe because later positions only read their own
                    // slot and the untouched prefix.
                    chars[position] = charValue;
                    try {
                        Object[] args = {state, state};
                        Object method = cache.get(1051253331);
                        if (method == null) {
                            char classKey = (char) (16278 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = ((Class) ReflectionCache.loadClass(classKey,
                                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 26,
                                    ViewConfiguration.getJumpTapTimeout() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1051253331, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Only a successful advance continues the loop; any helper failure falls
                        // through to the unwrapping below.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Method.invoke wraps exceptions thrown by the helper, so the cause is rethrown
                // when present to surface the helper's own exception.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The four prefix chars are dropped from the result.
            result[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast lets a checked Throwable escape without a throws clause; it never returns
     * normally, so callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
