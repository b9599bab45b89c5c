package android.popper.app;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class IdProvider {
    public static char[] decodedChars;
    public static int counterA = 1;
    public static int counterB;
    public static int counterC = 1;
    public static final KeyBuilder CONFIG;
    public static final int checksum;

    static {
        initBuffer();
        int[] params0 = {};
        Object[] result0 = new Object[1];
        decode(true, params0, "", result0);
        String p2 = ((String) result0[0]).intern();
        int[] params1 = {};
        Object[] result1 = new Object[1];
        decode(false, params1, "", result1);
        String p3 = ((String) result1[0]).intern();
        CONFIG = new KeyBuilder(p2, p3, 28800000L);
        int next = counterA + 41;
        checksum = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static final KeyBuilder getConfig() {
        int a = checksum;
        counterA = (a + 59) % 128;
        if ((a + 59) % 2 != 0) {
            counterA = (a + 91) % 128;
            if ((a + 91) % 2 == 0) {
                return CONFIG;
            }
            return CONFIG;
        }
        counterA = (a + 91) % 128;
        if ((a + 91) % 2 != 0) {
            return CONFIG;
        }
        return CONFIG;
    }

    public static void initBuffer() {
        decodedChars = new char[]{};
    }

    /**
     * Decodes a slice of {@link #decodedChars} through the reflective character transforms
     * looked up via {@link MethodCache} and stores the resulting string in {@code out[0]}.
     */
    public static void decode(boolean reverse, int[] params, String maskSource, Object[] out) {
        try {
            byte[] mask = maskSource.getBytes("");
            IndexHolder cursor = new IndexHolder();
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = IdProvider.decodedChars;
            Throwable failure;
            decoding: {
                if (source != null) {
                    int step = counterC + 77;
                    counterB = step % 128;
                    int parity = step % 2;
                    int count = source.length;
                    char[] translated;
                    int i;
                    if (parity != 0) {
                        translated = new char[count];
                        i = 1;
                    } else {
                        translated = new char[count];
                        i = 0;
                    }
                    for (; i < count; i++) {
                        char original = source[i];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            HashMap cache = MethodCache.cache;
                            Object method = cache.get(1053283699);
                            if (method == null) {
                                method = ((Class) MethodCache.lookupOrCache((char) (16278 - View.resolveSizeAndState(0, 0, 0)),
                                        ExpandableListView.getPackedPositionChild(0L) + 28,
                                        View.combineMeasuredStates(0, 0))).getMethod("", int.class);
                                cache.put(1053283699, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        translated[i] = mapped;
                    }
                    source = translated;
                }
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                if (mask != null) {
                    char[] mixed = new char[length];
                    cursor.index = 0;
                    int step = counterC + 59;
                    counterB = step % 128;
                    char previous = '\0';
                    while (true) {
                        int pos = cursor.index;
                        if (pos >= length) {
                            chars = mixed;
                            break;
                        }
                        if (mask[pos] == 1) {
                            int branch = counterB + 19;
                            counterC = branch % 128;
                            if (branch % 2 == 0) {
                                char current = chars[pos];
                                char mapped;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    HashMap cache = MethodCache.cache;
                                    Object method = cache.get(2004696725);
                                    if (method == null) {
                                        Class target = (Class) MethodCache.lookupOrCache((char) (16278 - Color.green(0)),
                                                27 - View.combineMeasuredStates(0, 0),
                                                ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = target.getMethod("", types);
                                        cache.put(2004696725, method);
                                    }
                                    mapped = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                mixed[pos] = mapped;
                                int trap = 83 / 0;
                            } else {
                                char current = chars[pos];
                                char mapped;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    HashMap cache = MethodCache.cache;
                                    Object method = cache.get(2004696725);
                                    if (method == null) {
                                        long packed = ExpandableListView.getPackedPositionForChild(0, 0);
                                        char typeKey = (char) (16277 - (packed < 0L ? -1
                                                : packed == 0L ? 0 : 1));
                                        int nameKey = 27 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                        long cpuTime = android.os.Process.getElapsedCpuTime();
                                        Class target = (Class) MethodCache.lookupOrCache(typeKey, nameKey,
                                                (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
                                        Class[] types = new Class[2];
                                        types[1] = types[0] = int.class;
                                        method = target.getMethod("", types);
                                        cache.put(2004696725, method);
                                    }
                                    mapped = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                mixed[pos] = mapped;
                            }
                        } else {
                            char current = chars[pos];
                            char mapped;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                HashMap cache = MethodCache.cache;
                                Object method = cache.get(2147247834);
                                if (method == null) {
                                    Class target = (Class) MethodCache.lookupOrCache((char) (16278 - (android.os.Process.myPid() >> 22)),
                                            Color.green(0) + 27, ViewConfiguration.getPressedStateDuration() >> 16);
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = target.getMethod("", types);
                                    cache.put(2147247834, method);
                                }
                                mapped = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            mixed[pos] = mapped;
                        }
                        previous = mixed[cursor.index];
                        // Advances the cursor
                        try {
                            Object[] args = {cursor, cursor};
                            HashMap cache = MethodCache.cache;
                            Object method = cache.get(-1972773799);
                            if (method == null) {
                                method = ((Class) MethodCache.lookupOrCache((char) (Color.argb(0, 0, 0, 0) + 16278),
                                        TextUtils.getOffsetAfter("", 0) + 27, -1 - TextUtils.lastIndexOf("", '0', 0)))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1972773799, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                    }
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    cursor.index = 0;
                    int step = counterB + 83;
                    counterC = step % 128;
                    while (true) {
                        int pos = cursor.index;
                        if (pos >= length) {
                            break;
                        }
                        reversed[pos] = chars[length - pos - 1];
                        pos++;
                        cursor.index = pos;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    int pos = 0;
                    while (true) {
                        cursor.index = pos;
                        pos = cursor.index;
                        if (pos >= length) {
                            break;
                        }
                        int step = counterB + 85;
                        counterC = step % 128;
                        chars[pos] -= params[2];
                        pos++;
                    }
                }
                out[0] = new String(chars);
                return;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
