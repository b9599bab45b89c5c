/*
 * Extends HashMap so that lookups, membership tests and removals act only on String keys, and give
 * false, null or the supplied default for any other key. Single-key remove, containsValue and
 * two-argument remove all pass through the static dispatch method, which picks its branch from the
 * numbers the caller passes. The other overrides forward to the HashMap implementations. Every
 * method steps the shared static counters dispatchIndex and stateSeed, and some parity results
 * lead to a throw. The constructor inserts two entries whose text is built by decodeString, which
 * calls helper methods it resolves through ReflectionCache and caches in that class's method map.
 */
package android.popper.app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * Uses the raw HashMap type, and put is not overridden, so entries are stored straight into
 * HashMap with no String check.
 */
public final class DecodedStringMap extends HashMap {

    /**
     * Shared by every instance and every map method. Each update stores a sum modulo 128, so
     * starting from these values they stay in 0..127.
     */
    public static int dispatchIndex;
    public static int stateSeed = 1;
    /**
     * Stepped only inside decodeString and kept apart from the map counters above.
     */
    public static int tempIndex;
    public static int callCounter = 1;

    // Picks the map operation from the mixed key arguments and runs it on params[0].
    public static Object dispatch(Object[] params, int methodId, int mapMask, int outerKey) {
        // The mixed bit expression simplifies to methodId + mapMask, and outerKey cancels out. For
        // example, containsValue passes 547402374 and -547402374, giving token 0. Single-key
        // remove gives 3, two-argument remove gives 1, and the nested call below gives 2.
        int invertedId = ~methodId;
        int token = (~(mapMask | ~outerKey) | ~(invertedId | mapMask)) * 191 + ((methodId | ~(mapMask | outerKey)) * 191 + (invertedId * -191 + (mapMask * 192 + methodId * -381)));
        Object result;
        // Token 1 runs the two-argument remove, token 2 runs containsValue on a String, token 3
        // runs single-key remove, and any other token (0 here) is the type gate for containsValue.
        if (token != 1) {
            String removed = null;
            if (token != 2) {
                if (token != 3) {
                    DecodedStringMap map = (DecodedStringMap) params[0];
                    Object rawKey = params[1];
                    int firstStep = stateSeed + 17;
                    int firstIndex = firstStep % 128;
                    dispatchIndex = firstIndex;
                    int firstParity = firstStep % 2;
                    // params[1] holds the value being searched for. Only null or a String reaches
                    // the lookup; anything else returns FALSE without reading the map.
                    if (!(rawKey == null ? true : rawKey instanceof String)) {
                        firstIndex += 101;
                        stateSeed = firstIndex % 128;
                        int secondParity = firstIndex % 2;
                        result = Boolean.FALSE;
                    } else {
                        // Re-enters dispatch with ids that sum to 2, so the lookup runs in the
                        // token 2 branch. outerKey is irrelevant to that choice.
                        result = ((Boolean) dispatch(new Object[]{map, (String) rawKey}, -848474255, 848474257,
                                System.identityHashCode(map))).booleanValue();
                    }
                } else {
                    DecodedStringMap map = (DecodedStringMap) params[0];
                    Object rawKey = params[1];
                    int firstStep = stateSeed + 85;
                    dispatchIndex = firstStep % 128;
                    int firstParity = firstStep % 2;
                    // A key that is not a String leaves removed at null, so such a remove returns
                    // null and leaves the map unchanged.
                    if (rawKey instanceof String) {
                        String key = (String) rawKey;
                        int secondStep = dispatchIndex + 25;
                        stateSeed = secondStep % 128;
                        int secondParity = secondStep % 2;
                        removed = (String) map.superRemove(key);
                        // An even step makes the division by zero run, which throws
                        // ArithmeticException after the entry has already been removed.
                        if (secondParity == 0) {
                            int trap = 77 / 0;
                        }
                        int thirdStep = stateSeed + 61;
                        dispatchIndex = thirdStep % 128;
                        int thirdParity = thirdStep % 2;
                    }
                    result = removed;
                }
            } else {
                DecodedStringMap map = (DecodedStringMap) params[0];
                String value = (String) params[1];
                int firstStep = stateSeed + 17;
                dispatchIndex = firstStep % 128;
                // An odd step calls the lookup and then throws NullPointerException through throw
                // null, so no result is returned.
                if (firstStep % 2 != 0) {
                    map.superContainsValue(value);
                    throw null;
                }
                boolean containsValue = map.superContainsValue(value);
                int secondStep = dispatchIndex + 7;
                stateSeed = secondStep % 128;
                if (secondStep % 2 == 0) {
                    int trap = 6 / 0;
                }
                result = containsValue;
            }
        } else {
            DecodedStringMap map = (DecodedStringMap) params[0];
            Object rawKey = params[1];
            Object rawValue = params[2];
            // Labelled so that a non-String value can jump straight to the FALSE result below.
            check: {
                if (rawKey instanceof String) {
                    // A null value is allowed through. remove(key, null) then removes the key only
                    // if it is currently mapped to null.
                    if (rawValue == null) {
                        int step = stateSeed + 29;
                        dispatchIndex = step % 128;
                        int parity = step % 2;
                    } else if (!(rawValue instanceof String)) {
                        int step = stateSeed + 49;
                        dispatchIndex = step % 128;
                        int parity = step % 2;
                        break check;
                    }
                    String key = (String) rawKey;
                    String value = (String) rawValue;
                    int removeStep = stateSeed + 109;
                    dispatchIndex = removeStep % 128;
                    int removeParity = removeStep % 2;
                    // HashMap returns true only when the key is present and its value equals the
                    // given one. An odd removeParity still throws after the removal has happened.
                    boolean wasRemoved = map.superRemove(key, value);
                    if (removeParity != 0) {
                        int trap = 58 / 0;
                    }
                    return wasRemoved;
                }
            }
            result = Boolean.FALSE;
        }
        return result;
    }

    @Override
    public final Object remove(Object key) {
        // The ids sum to 3, which selects the single-key remove branch.
        return dispatch(new Object[]{this, key}, -1918035496, 1918035499, System.identityHashCode(this));
    }

    /**
     * Returns HashMap's own entry view. The entrySet override routes through here, so both see the
     * same set.
     */
    public final Set entries() {
        int step = dispatchIndex + 115;
        stateSeed = step % 128;
        if (step % 2 == 0) {
            super.entrySet();
            throw null;
        }
        Set set = super.entrySet();
        int nextStep = stateSeed + 57;
        dispatchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return set;
    }

    @Override
    public final boolean containsValue(Object value) {
        // The ids sum to 0, so the value is type-checked first and then looked up through the
        // token 2 branch.
        return (Boolean) dispatch(new Object[]{this, value}, 547402374, -547402374, System.identityHashCode(this));
    }

    @Override
    public final boolean containsKey(Object self) {
        int step = stateSeed + 45;
        int index = step % 128;
        DecodedStringMap.dispatchIndex = index;
        // On an odd step the method throws before any lookup is made.
        if (step % 2 != 0) {
            boolean isString = self instanceof String;
            throw null;
        }
        // Keys that are not Strings are reported as absent without touching the map.
        if (!(self instanceof String)) {
            return false;
        }
        String key = (String) self;
        index += 41;
        stateSeed = index % 128;
        int parity = index % 2;
        boolean containsKey = super.containsKey(key);
        // Both following steps start from the same dispatchIndex reading, so the second write to
        // stateSeed replaces the first.
        int currentIndex = DecodedStringMap.dispatchIndex;
        int secondStep = currentIndex + 59;
        stateSeed = secondStep % 128;
        int secondParity = secondStep % 2;
        int thirdStep = currentIndex + 93;
        stateSeed = thirdStep % 128;
        if (thirdStep % 2 == 0) {
            throw null;
        }
        return containsKey;
    }

    /**
     * Plain HashMap key view. keySet forwards here.
     */
    public final Set keys() {
        int step = dispatchIndex + 21;
        stateSeed = step % 128;
        int parity = step % 2;
        Set set = super.keySet();
        int nextStep = dispatchIndex + 91;
        stateSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return set;
    }

    @Override
    public final Object get(Object self) {
        int index = DecodedStringMap.dispatchIndex;
        int step = index + 19;
        stateSeed = step % 128;
        int parity = step % 2;
        if (!(self instanceof String)) {
            index += 13;
            stateSeed = index % 128;
            if (index % 2 == 0) {
                int trap = 2 / 0;
            }
            return null;
        }
        String key = (String) self;
        index += 49;
        stateSeed = index % 128;
        int keyParity = index % 2;
        String string = (String) super.get(key);
        if (keyParity == 0) {
            throw null;
        }
        return string;
    }

    @Override
    public final Object getOrDefault(Object self, Object defaultValue) {
        int index = DecodedStringMap.dispatchIndex;
        int step = index + 69;
        int seed = step % 128;
        stateSeed = seed;
        int parity = step % 2;
        if (!(self instanceof String)) {
            seed += 91;
            DecodedStringMap.dispatchIndex = seed % 128;
            if (seed % 2 != 0) {
                throw null;
            }
            return defaultValue;
        }
        String key = (String) self;
        String defaultString = (String) defaultValue;
        index += 87;
        stateSeed = index % 128;
        int keyParity = index % 2;
        // HashMap gives the default only when the key is absent. A key that is present but mapped
        // to null yields null.
        String found = (String) super.getOrDefault(key, defaultString);
        int nextStep = DecodedStringMap.dispatchIndex + 1;
        int nextSeed = nextStep % 128;
        stateSeed = nextSeed;
        if (nextStep % 2 == 0) {
            throw null;
        }
        nextSeed += 27;
        DecodedStringMap.dispatchIndex = nextSeed % 128;
        if (nextSeed % 2 != 0) {
            throw null;
        }
        return found;
    }

    @Override
    public final int size() {
        int step = stateSeed + 61;
        int index = dispatchIndex = step % 128;
        int parity = step % 2;
        int nextStep = index + 79;
        stateSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            super.size();
            throw null;
        }
        int size = super.size();
        int thirdStep = stateSeed + 81;
        int thirdIndex = dispatchIndex = thirdStep % 128;
        int thirdParity = thirdStep % 2;
        int lastStep = thirdIndex + 65;
        stateSeed = lastStep % 128;
        int lastParity = lastStep % 2;
        return size;
    }

    @Override
    public final Collection values() {
        int seed = DecodedStringMap.stateSeed;
        int step = seed + 117;
        dispatchIndex = step % 128;
        int parity = step % 2;
        int nextStep = seed + 21;
        dispatchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            super.values();
            throw null;
        }
        Collection collection = super.values();
        int lastStep = dispatchIndex + 57;
        DecodedStringMap.stateSeed = lastStep % 128;
        int lastParity = lastStep % 2;
        return collection;
    }

    @Override
    public final Set keySet() {
        int step = dispatchIndex + 119;
        stateSeed = step % 128;
        Set set;
        if (step % 2 == 0) {
            set = keys();
            int trap = 24 / 0;
        } else {
            set = keys();
        }
        int nextStep = dispatchIndex + 83;
        stateSeed = nextStep % 128;
        int parity = nextStep % 2;
        return set;
    }

    @Override
    public final Set entrySet() {
        int step = dispatchIndex + 89;
        stateSeed = step % 128;
        if (step % 2 == 0) {
            entries();
            throw null;
        }
        Set set = entries();
        int nextStep = stateSeed + 37;
        dispatchIndex = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return set;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        // The ids sum to 1, which selects the two-argument branch that requires a String key and a
        // null or String value.
        return (Boolean) dispatch(new Object[]{this, key, value}, 706642450, -706642449, System.identityHashCode(this));
    }

    /**
     * Builds two key/value pairs. Each string comes from decodeString with an iteration count
     * computed from platform calls.
     */
    public DecodedStringMap() {
        Object[] firstKeyOut = new Object[1];
        decodeString("", 11258 + ImageFormat.getBitsPerPixel(0), firstKeyOut);
        // Interning makes equal decoded strings share one instance.
        String string = ((String) firstKeyOut[0]).intern();
        Object[] firstValueOut = new Object[1];
        decodeString("", 43889 - (ViewConfiguration.getFadingEdgeLength() >> 16), firstValueOut);
        // put is inherited and not overridden, so this call does not touch the dispatch counters.
        this.put(string, ((String) firstValueOut[0]).intern());
        Object[] secondKeyOut = new Object[1];
        decodeString("", 48157 - View.MeasureSpec.getMode(0), secondKeyOut);
        String string2 = ((String) secondKeyOut[0]).intern();
        Object[] secondValueOut = new Object[1];
        decodeString("", 8502 + TextUtils.indexOf("", '0', 0, 0), secondValueOut);
        this.put(string2, ((String) secondValueOut[0]).intern());
    }

    // Decodes the given text through reflectively loaded helpers and stores the result in out[0].
    public static void decodeString(String encoded, int iterations, Object[] out) {
        try {
            int step = callCounter + 83;
            tempIndex = step % 128;
            int parity = step % 2;
            // A null input throws NullPointerException here, and the outer catch rethrows it.
            char[] chars = encoded.toCharArray();
            // One holder is passed to every helper call. end receives iterations and start serves
            // as the cursor.
            RangeHolder rangeHolder = new RangeHolder();
            rangeHolder.end = iterations;
            int length = chars.length;
            long[] decodedValues = new long[length];
            rangeHolder.start = 0;
            Throwable failure;
            decoding:
            {
                // Nothing in this method increments start, so the loop ends only when the
                // reflective advance call moves it past the last character.
                while (rangeHolder.start < chars.length) {
                    int position = rangeHolder.start;
                    char c = chars[position];
                    HashMap methodCache;
                    long value;
                    try {
                        // The character code is boxed as an int, and the same holder fills both
                        // Object slots of the helper's signature.
                        Object[] invokeArgs = new Object[]{(int) c, rangeHolder, rangeHolder};
                        methodCache = ReflectionCache.methodCache;
                        // Looks in the shared cache first. On a miss, the class comes from
                        // ReflectionCache.decodeClass with arguments derived from platform calls,
                        // and the method found on it is stored under the same key for later calls.
                        Method method = (Method) methodCache.get(-2063100132);
                        if (method == null) {
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class clazz = (Class) ReflectionCache.decodeClass(
                                    (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 16278),
                                    27 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                            method = clazz.getMethod("", int.class, Object.class, Object.class);
                            methodCache.put(-2063100132, method);
                        }
                        // Invoked with a null receiver, so the helper must be static. Its boxed
                        // Long result is unboxed here.
                        value = (Long) method.invoke(null, invokeArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decoding;
                    }
                    // The result is XORed with a fixed 64-bit mask before it is stored at the
                    // cursor position.
                    decodedValues[position] = value ^ 0xD06A9C3BFEEB1FD4L;
                    try {
                        Object[] advanceArgs = {rangeHolder, rangeHolder};
                        Method advance = (Method) methodCache.get(2015546927);
                        if (advance == null) {
                            Class clazz = (Class) ReflectionCache.decodeClass((char) (16278 - Color.alpha(0)),
                                    26 - ExpandableListView.getPackedPositionChild(0L), KeyEvent.keyCodeFromString(""));
                            advance = clazz.getMethod("", Object.class, Object.class);
                            methodCache.put(2015546927, advance);
                        }
                        advance.invoke(null, advanceArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decoding;
                    }
                    int nextStep = tempIndex + 95;
                    callCounter = nextStep % 128;
                    int nextParity = nextStep % 2;
                }
                char[] decodedChars = new char[length];
                // Resets the cursor so the second pass starts again from the first character.
                rangeHolder.start = 0;
                while (rangeHolder.start < chars.length) {
                    int position = rangeHolder.start;
                    // The cast keeps only the low 16 bits of each stored long.
                    decodedChars[position] = (char) decodedValues[position];
                    try {
                        Object[] advanceArgs = {rangeHolder, rangeHolder};
                        HashMap methodCache = ReflectionCache.methodCache;
                        Method advance = (Method) methodCache.get(2015546927);
                        if (advance == null) {
                            Class clazz = (Class) ReflectionCache.decodeClass((char) (16278 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                    27 - KeyEvent.keyCodeFromString(""), AndroidCharacter.getMirror('0') - 48);
                            advance = clazz.getMethod("", Object.class, Object.class);
                            methodCache.put(2015546927, advance);
                        }
                        advance.invoke(null, advanceArgs);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break decoding;
                    }
                }
                // Hands the result back through out[0] rather than a return value, and returns
                // before the failure handling below.
                out[0] = new String(decodedChars);
                return;
            }
            // Reflection wraps the real exception; rethrow its cause when there is one.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            // Sends everything through rethrow, so checked exceptions escape even though this
            // method declares none.
            throw rethrow(thrown);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Accessors so the static dispatcher can reach the HashMap implementations.
    private Object superRemove(Object key) {
        return super.remove(key);
    }

    private boolean superContainsValue(Object value) {
        return super.containsValue(value);
    }

    private boolean superRemove(Object key, Object value) {
        return super.remove(key, value);
    }
}
