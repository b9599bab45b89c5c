/*
 * Decodes a fixed set of strings once, at class load, and exposes them as STRINGS along with a
 * constant timeout. The static initializer first calls initData to set data and seed. It then
 * calls a series of platform methods whose results are discarded. Finally it runs decode twice,
 * with lengths, offsets and keys computed from platform return values, and interns each result.
 * decode works in two passes over an IndexHolder: the first maps each data char through two
 * reflectively resolved helpers into a long, and the second narrows those longs to chars. Both
 * passes rely on a third helper to advance the shared index, and resolved Method objects are
 * cached in ReflectionCache.cache under fixed integer ids.
 */
package android.popper.app;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public abstract class StringPool {

    /**
     * Source chars for decode, read at offset + position; each decode call needs offset + length
     * to stay within this array.
     */
    public static char[] data;

    /**
     * Passed unchanged to every per-char helper call in decode.
     */
    public static long seed;
    /**
     * Field initializers run before the static block, so sequence is already 1 when the block
     * reads it.
     */
    public static int sequence = 1;
    /**
     * Written by both decode passes as rotation plus a step, reduced modulo 128.
     */
    public static int sequenceAlt;
    public static int rotation = 1;
    public static final long TIMEOUT_MILLIS;
    /**
     * The two decoded, interned strings, in decode order.
     */
    public static final List STRINGS;
    /**
     * Set to 94 by the static block (1 + 93), then rewritten by getTimeoutMillis.
     */
    public static int lastIndex;

    static {
        // Runs first so decode below sees data and seed.
        initData();
        // Each of these platform calls has its return value discarded; the block only invokes
        // them.
        TextUtils.lastIndexOf("", '0');
        AudioTrack.getMinVolume();
        android.os.Process.myTid();
        ViewConfiguration.getMaximumFlingVelocity();
        Drawable.resolveOpacity(0, 0);
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", '0', 0);
        Color.blue(0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TextUtils.indexOf("", "");
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getLongPressTimeout();
        android.os.Process.myTid();
        KeyEvent.getDeadChar(0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getWindowTouchSlop();
        View.combineMeasuredStates(0, 0);
        TextUtils.lastIndexOf("", '0', 0);
        android.os.Process.getGidForName("");
        ViewConfiguration.getScrollFriction();
        ViewConfiguration.getPressedStateDuration();
        ViewConfiguration.getJumpTapTimeout();
        TextUtils.lastIndexOf("", '0', 0);
        ViewConfiguration.getGlobalActionKeyTimeout();
        TypedValue.complexToFloat(0);
        SystemClock.currentThreadTimeMillis();
        KeyEvent.getModifierMetaStateMask();
        PointF.length(0.0F, 0.0F);
        ViewConfiguration.getScrollFriction();
        SystemClock.elapsedRealtimeNanos();
        TextUtils.lastIndexOf("", '0');
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getMaximumDrawingCacheSize();
        ViewConfiguration.getTouchSlop();
        TextUtils.indexOf("", '0', 0);
        TextUtils.indexOf("", "");
        ExpandableListView.getPackedPositionChild(0L);
        ViewConfiguration.getMinimumFlingVelocity();
        KeyEvent.keyCodeFromString("");
        View.combineMeasuredStates(0, 0);
        ViewConfiguration.getJumpTapTimeout();
        ViewConfiguration.getKeyRepeatTimeout();
        android.os.Process.getThreadPriority(0);
        KeyEvent.getModifierMetaStateMask();
        TextUtils.indexOf("", '0');
        TextUtils.getCapsMode("", 0, 0);
        TextUtils.indexOf("", "", 0, 0);
        TextUtils.indexOf("", '0', 0, 0);
        ViewConfiguration.getFadingEdgeLength();
        ViewConfiguration.getLongPressTimeout();
        Drawable.resolveOpacity(0, 0);
        Color.blue(0);
        TextUtils.getTrimmedLength("");
        ViewConfiguration.getWindowTouchSlop();
        TextUtils.indexOf("", '0', 0);
        ViewConfiguration.getKeyRepeatTimeout();
        // 28,800,000 ms is eight hours.
        TIMEOUT_MILLIS = 28800000L;
        // Length, offset and key for the first string are derived from ViewConfiguration values,
        // so they depend on what the platform returns.
        int firstLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 10;
        int firstOffset = 17 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char firstKey = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 45136);
        String[] strings = new String[2];
        Object[] firstResult = new Object[1];
        decode(firstLength, firstOffset, firstKey, firstResult);
        // decode stores its text in firstResult[0]; interning makes equal strings share one
        // instance.
        strings[0] = ((String) firstResult[0]).intern();
        int secondLength = 4 - View.getDefaultSize(0, 0);
        int secondOffset = (byte) KeyEvent.getModifierMetaStateMask() + 14;
        char secondKey = (char) (Color.blue(0) + 32165);
        Object[] secondResult = new Object[1];
        decode(secondLength, secondOffset, secondKey, secondResult);
        strings[1] = ((String) secondResult[0]).intern();
        // Wraps the two interned strings as a List, in the order decoded.
        STRINGS = kotlin.collections.CollectionsKt.listOf(strings);
        // Uses sequence at its initial value 1, giving next = 94 and lastIndex = 94.
        int next = sequence + 93;
        lastIndex = next % 128;
        int parity = next % 2;
    }

    /**
     * Replaces data and seed; decode reads both, so calling this later changes what any subsequent
     * decode produces.
     */
    public static void initData() {
        data = new char[]{};
        seed = 6885552531648263959L;
    }

    /**
     * Advances two counters and returns the constant. For example, sequence 1 gives seqA 34,
     * lastIndex 34, param1 139, and sequence 11. While sequence is odd, seqA and seqB are even and
     * param1 is odd, so sequence stays odd and the constant is returned.
     */
    public static long getTimeoutMillis() {
        int seqA = sequence + 33;
        int seqB = lastIndex = seqA % 128;
        int rem = seqA % 2;
        int param1 = seqB + 105;
        sequence = param1 % 128;
        if (param1 % 2 == 0) {
            throw null;
        }
        return TIMEOUT_MILLIS;
    }

    // Decodes length chars of data starting at offset with reflectively resolved helpers; result[0] receives the string.
    public static void decode(int length, int offset, char key, Object[] result) {
        try {
            // One holder index drives both passes; shown code only resets it to 0, and the helper
            // cached under 1898546775 moves it forward.
            IndexHolder holder = new IndexHolder();
            // With length 0 both loops exit at once and result[0] receives an empty string.
            long[] values = new long[length];
            holder.index = 0;
            Throwable failure;
            while (true) {
                int position = holder.index;
                // Once the first pass has filled values, the second pass narrows them into chars.
                if (position >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        int charIndex = holder.index;
                        if (charIndex >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int step = rotation + 25;
                        sequenceAlt = step % 128;
                        int stepParity = step % 2;
                        // The cast keeps only the low 16 bits of the decoded long.
                        chars[charIndex] = (char) (int) values[charIndex];
                        try {
                            Object[] args = {holder, holder};
                            HashMap cache = ReflectionCache.cache;
                            // This uses the same id as the first pass's advance helper, so
                            // whichever site resolves it first supplies the Method for both.
                            Object method = cache.get(1898546775);
                            if (method == null) {
                                float complexToFloat = TypedValue.complexToFloat(0);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) ReflectionCache.loadClass((char) (16278
                                        - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                                        28 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                        ExpandableListView.getPackedPositionType(0L)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(1898546775, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                        int nextStep = sequenceAlt + 115;
                        rotation = nextStep % 128;
                        int nextParity = nextStep % 2;
                    }
                    // Reached only after the inner loop breaks on a failure; success returns
                    // directly.
                    break;
                }
                int step = rotation + 1;
                sequenceAlt = step % 128;
                int stepParity = step % 2;
                // An index past data's end throws here; the outer catch rethrows it unchanged.
                char encoded = data[offset + position];
                HashMap cache;
                long mixed;
                try {
                    // The char is widened to int to match the helper's single int parameter.
                    Object[] args = {(int) encoded};
                    cache = ReflectionCache.cache;
                    Object method = cache.get(1053402863);
                    if (method == null) {
                        char classKey = (char) (16278 - KeyEvent.keyCodeFromString(""));
                        int classIndex = 27 - ExpandableListView.getPackedPositionGroup(0L);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)))
                                .getMethod("", int.class);
                        cache.put(1053402863, method);
                    }
                    mixed = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                long index = holder.index;
                long currentSeed = StringPool.seed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    // Argument order (mixed, index, seed, key) matches the looked-up signature of
                    // three longs then an int.
                    args[3] = (int) key;
                    args[2] = currentSeed;
                    args[1] = index;
                    args[0] = mixed;
                    Object method = cache.get(-1793640615);
                    if (method == null) {
                        Class owner = (Class) ReflectionCache.loadClass((char) ((byte) KeyEvent.getModifierMetaStateMask() + 16279),
                                Color.green(0) + 27, View.MeasureSpec.makeMeasureSpec(0, 0));
                        Class[] types = new Class[4];
                        Class<Long> longType = long.class;
                        types[0] = longType;
                        types[1] = longType;
                        types[2] = longType;
                        types[3] = int.class;
                        method = owner.getMethod("", types);
                        cache.put(-1793640615, method);
                    }
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                // The decoded long is kept whole until the second pass narrows it.
                values[position] = decoded;
                try {
                    Object[] args = {holder, holder};
                    Object method = cache.get(1898546775);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        char classKey = (char) (16278 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        int classIndex = TextUtils.getTrimmedLength("") + 27;
                        float complexToFloat = TypedValue.complexToFloat(0);
                        method = ((Class) ReflectionCache.loadClass(classKey, classIndex,
                                complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))
                                .getMethod("", Object.class, Object.class);
                        cache.put(1898546775, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                // Reached only when the advance helper threw.
                break;
            }
            // Method.invoke wraps helper exceptions; rethrowing the cause surfaces the original
            // error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast throws any Throwable without declaring it; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
