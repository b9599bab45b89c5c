package android.popper.app;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public final class LogSink {
    public static char keyB;
    public static char keyC;
    public static char keyD;
    public static char keyE;
    public static long keyLong;
    public static int traceSeq = 1;
    public static int loopSeq;
    public static int indexSeq = 1;
    public static int callSeq;
    public final Locale locale = Locale.US;

    static {
        initKeys();
        Gravity.getAbsoluteGravity(0, 0);
        ExpandableListView.getPackedPositionForGroup(0);
        int classKey = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 9;
        Object[] classResult = new Object[1];
        decodeString("", classKey, classResult);
        ((String) classResult[0]).intern();
        scan: {
            Throwable failure;
            failed: {
                Method[] methods;
                int count;
                int position;
                try {
                    int prefixKey = android.os.Process.getGidForName("") + 13;
                    Object[] prefixResult = new Object[1];
                    decodeString("", prefixKey, prefixResult);
                    String prefix = ((String) prefixResult[0]).intern();
                    StringBuilder builder = new StringBuilder().append(prefix);
                    int suffixKey = 42157 - View.MeasureSpec.getMode(0);
                    Object[] suffixResult = new Object[1];
                    decodeWideString("", suffixKey, suffixResult);
                    methods = Class.forName(builder.append(((String) suffixResult[0]).intern()).toString()).getMethods();
                    count = methods.length;
                    position = 0;
                } catch (Throwable e) {
                    failure = e;
                    break failed;
                }
                // Walks the methods of the looked-up class and checks two method names
                while (true) {
                    next: {
                        matched: {
                            Method method;
                            try {
                                if (position >= count) {
                                    break scan;
                                }
                                method = methods[position];
                                int firstKey = TextUtils.lastIndexOf("", '0', 0) + 110;
                                Object[] firstResult = new Object[1];
                                decodeWideString("", firstKey, firstResult);
                                if (((String) firstResult[0]).intern().equals(method.getName())) {
                                    break matched;
                                }
                                int secondKey = 42323 - (KeyEvent.getMaxKeyCode() >> 16);
                                Object[] secondResult = new Object[1];
                                decodeWideString("", secondKey, secondResult);
                                if (!((String) secondResult[0]).intern().equals(method.getName())) {
                                    break next;
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                            int step = traceSeq + 41;
                            callSeq = step % 128;
                            if (step % 2 == 0) {
                                try {
                                    int parameterCount = method.getParameterTypes().length;
                                    break next;
                                } catch (Throwable e) {
                                    failure = e;
                                    break;
                                }
                            }
                            try {
                                int parameterCount = method.getParameterTypes().length;
                                throw null;
                            } catch (Throwable e) {
                                failure = e;
                                break;
                            }
                        }
                        int step = traceSeq + 47;
                        callSeq = step % 128;
                        int parity = step % 2;
                    }
                    position++;
                }
            }
            int tagKey = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 6;
            Object[] tagResult = new Object[1];
            decodeString("", tagKey, tagResult);
            DiagnosticsHelper.instance.logError(((String) tagResult[0]).intern(), failure);
            TypedValue.complexToFloat(0);
            failure.getMessage();
            View.MeasureSpec.getMode(0);
        }
    }

    public static void appendStackTrace(Thread thread) {

        // Builds the thread's stack trace text into a local buffer
        StringBuffer buffer = new StringBuffer(500);
        StackTraceElement[] elements = thread.getStackTrace();

        int step = traceSeq + 41;
        callSeq = step % 128;
        int parity = step % 2;

        for (int k = 0; k < elements.length; k++) {
            // Add each stack trace element as a line to the buffer
            StringBuilder builder = new StringBuilder();
            int prefixKey = Color.rgb(0, 0, 0) + 16777221;
            Object[] prefixResult = new Object[1];
            decodeString("", prefixKey, prefixResult);
            StringBuilder line = builder.append(((String) prefixResult[0]).intern()).append(elements[k].toString());
            int suffixKey = 20789 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
            Object[] suffixResult = new Object[1];
            decodeWideString("", suffixKey, suffixResult);
            buffer.append(line.append(((String) suffixResult[0]).intern()).toString());
        }
    }

    public static void initKeys() {
        keyB = '\u8412';
        keyC = '\u1a87';
        keyD = '\u0b19';
        keyE = '\u31e7';
        keyLong = 2881532438106680885L;
    }

    public final void logCaller() {

        int step = callSeq + 83;
        traceSeq = step % 128;
        int parity = step % 2;
        Locale usLocale = this.locale;
        String threadName = Thread.currentThread().getName();

        done: {
            Exception failure;
            attempt: {
                StackTraceElement[] elements;
                fullTrace: {
                    try {
                        // Make sure there are enough stack trace elements
                        elements = Thread.currentThread().getStackTrace();
                        if (elements.length >= 5) {
                            break fullTrace;
                        }
                        // There aren't enough stack elements, so only the thread name is formatted
                        appendStackTrace(Thread.currentThread());
                        TextUtils.getOffsetAfter("", 0);
                        int formatKey = Drawable.resolveOpacity(0, 0) + 56009;
                        Object[] formatResult = new Object[1];
                        decodeWideString("", formatKey, formatResult);
                        String.format(usLocale, ((String) formatResult[0]).intern(), threadName);
                    } catch (Exception e) {
                        failure = e;
                        break attempt;
                    }
                    int shortStep = traceSeq + 125;
                    callSeq = shortStep % 128;
                    if (shortStep % 2 != 0) {
                        throw null;
                    }
                    break done;
                }

                // Formats the caller's last class name part together with the thread name
                int fullStep = traceSeq + 45;
                callSeq = fullStep % 128;
                int fullParity = fullStep % 2;
                try {
                    Object[] formatArgs = new Object[2];
                    String className = elements[4].getClassName();
                    int separatorKey = 2 - Color.red(0);
                    Object[] separatorResult = new Object[1];
                    decodeString("", separatorKey, separatorResult);
                    String[] parts = className.split(((String) separatorResult[0]).intern());
                    formatArgs[0] = parts[parts.length - 1];
                    formatArgs[1] = threadName;
                    int formatKey = (ViewConfiguration.getEdgeSlop() >> 16) + 6;
                    Object[] formatResult = new Object[1];
                    decodeString("", formatKey, formatResult);
                    String.format(usLocale, ((String) formatResult[0]).intern(), formatArgs);
                    break done;
                } catch (Exception e) {
                    failure = e;
                }
            }
            View.getDefaultSize(0, 0);
            long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            int tagKey = 25 - (actionTimeout < 0L ? -1 : actionTimeout == 0L ? 0 : 1);
            Object[] tagResult = new Object[1];
            decodeString("", tagKey, tagResult);
            DiagnosticsHelper.instance.logError(((String) tagResult[0]).intern(), failure);
            Object[] formatArgs = {threadName};
            float length = PointF.length(0.0F, 0.0F);
            int formatKey = 56009 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
            Object[] formatResult = new Object[1];
            decodeWideString("", formatKey, formatResult);
            String.format(usLocale, ((String) formatResult[0]).intern(), formatArgs);
        }

        android.os.Process.myTid();
        int endStep = callSeq + 101;
        traceSeq = endStep % 128;
        int endParity = endStep % 2;
    }

    public static void decodeString(String encoded, int length, Object[] output) {
        try {
            int step = indexSeq + 87;
            loopSeq = step % 128;
            if (step % 2 != 0) {
                encoded.toCharArray();
                throw null;
            }
            char[] source = encoded.toCharArray();
            CharCursor cursor = new CharCursor();
            char[] decoded = new char[source.length];
            cursor.end = 0;
            char[] pair = new char[2];
            int startStep = indexSeq + 17;
            loopSeq = startStep % 128;
            int startParity = startStep % 2;
            while (true) {
                int position = cursor.end;
                if (position >= source.length) {
                    break;
                }
                pair[0] = source[position];
                position++;
                pair[1] = source[position];
                int sum = 58224;
                Throwable failure;
                failed: {
                    // Mixes each pair of characters over 16 rounds
                    for (int round = 0; round < 16; round++) {
                        char right = pair[1];
                        char left = pair[0];
                        int mixed = left + sum ^ (left << 4) + (char) (int) (keyD ^ 0x83c0a06287cd7dcfL);
                        int shifted = left >>> 5;
                        char keyPart = keyE;
                        HashMap cache;
                        char firstValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) keyPart;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            cache = ClassCache.methodCache;
                            Object method = cache.get(1487009965);
                            if (method == null) {
                                long threadTime = SystemClock.currentThreadTimeMillis();
                                Class loaded = (Class) ClassCache.loadClass((char) (16279
                                        - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                        27 - (ViewConfiguration.getLongPressTimeout() >> 16),
                                        -1 - ImageFormat.getBitsPerPixel(0));
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = loaded.getMethod("", types);
                                cache.put(1487009965, method);
                            }
                            firstValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        pair[1] = firstValue;
                        char first = pair[0];
                        int mixedAgain = firstValue + sum ^ (firstValue << 4) + (char) (int) (keyB ^ 0x83c0a06287cd7dcfL);
                        int shiftedAgain = firstValue >>> 5;
                        char secondKeyPart = keyC;
                        char secondValue;
                        try {
                            Object[] args = new Object[4];
                            args[3] = (int) secondKeyPart;
                            args[2] = shiftedAgain;
                            args[1] = mixedAgain;
                            args[0] = (int) first;
                            Object method = cache.get(1487009965);
                            if (method == null) {
                                Class loaded = (Class) ClassCache.loadClass((char) (MotionEvent.axisFromString("") + 16279),
                                        27 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                        ViewConfiguration.getWindowTouchSlop() >> 8);
                                Class[] types = new Class[4];
                                Class<Integer> intType = int.class;
                                types[0] = intType;
                                types[1] = intType;
                                types[2] = intType;
                                types[3] = intType;
                                method = loaded.getMethod("", types);
                                cache.put(1487009965, method);
                            }
                            secondValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break failed;
                        }
                        pair[0] = secondValue;
                        sum -= 40503;
                        int roundStep = indexSeq + 41;
                        loopSeq = roundStep % 128;
                        int roundParity = roundStep % 2;
                    }
                    int offset = cursor.end;
                    decoded[offset] = pair[0];
                    decoded[offset + 1] = pair[1];
                    try {
                        Object[] args = {cursor, cursor};
                        HashMap cache = ClassCache.methodCache;
                        Object method = cache.get(-1731700400);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char classKey = (char) ((threadTime < -1L ? -1
                                    : threadTime == -1L ? 0 : 1) + 16277);
                            int nameKey = 27 - Color.red(0);
                            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                            method = ((Class) ClassCache.loadClass(classKey, nameKey,
                                    packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(-1731700400, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            output[0] = new String(decoded, 0, length);
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static void decodeWideString(String encoded, int key, Object[] output) {
        try {
            int step = loopSeq + 123;
            indexSeq = step % 128;
            if (step % 2 == 0) {
                int trap = 89 / 0;
            }
            char[] source = encoded.toCharArray();
            StringCursor cursor = new StringCursor();
            cursor.key = key;
            int length = source.length;
            long[] values = new long[length];
            cursor.index = 0;
            Throwable failure;
            while (true) {
                int index = cursor.index;
                if (index >= source.length) {
                    char[] decoded = new char[length];
                    cursor.index = 0;
                    int copyStep = loopSeq + 23;
                    indexSeq = copyStep % 128;
                    int copyParity = copyStep % 2;
                    while (true) {
                        int position = cursor.index;
                        if (position >= source.length) {
                            output[0] = new String(decoded);
                            return;
                        }
                        decoded[position] = (char) (int) values[position];
                        try {
                            Object[] args = {cursor, cursor};
                            HashMap cache = ClassCache.methodCache;
                            Object method = cache.get(2015546927);
                            if (method == null) {
                                method = ((Class) ClassCache.loadClass((char) (16278 - Color.blue(0)), Color.blue(0) + 27,
                                        TextUtils.indexOf("", ""))).getMethod("", Object.class, Object.class);
                                cache.put(2015546927, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break;
                        }
                    }
                    break;
                }
                char symbol = source[index];
                HashMap cache;
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = cursor;
                    args[1] = cursor;
                    args[0] = (int) symbol;
                    cache = ClassCache.methodCache;
                    Object method = cache.get(-2063100132);
                    if (method == null) {
                        char classKey = (char) (16278 - KeyEvent.normalizeMetaState(0));
                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        method = ((Class) ClassCache.loadClass(classKey,
                                (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)
                                + 27, ViewConfiguration.getMaximumFlingVelocity() >> 16))
                                .getMethod("", int.class, Object.class, Object.class);
                        cache.put(-2063100132, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    failure = e;
                    break;
                }
                values[index] = value ^ (keyLong ^ 0xd6513b4c079e21eeL);
                try {
                    Object[] args = {cursor, cursor};
                    Object method = cache.get(2015546927);
                    if (method == null) {
                        method = ((Class) ClassCache.loadClass((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 16278),
                                27 - Color.red(0), Color.alpha(0))).getMethod("", Object.class, Object.class);
                        cache.put(2015546927, method);
                    }
                    ((Method) method).invoke(null, args);
                    continue;
                } catch (Throwable e) {
                    failure = e;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
