package android.popper.app;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class EncodedStrings {

    public static long keyMask;
    public static int seqCounter = 1;
    public static final String decodedName;
    public static final int seqSnapshot;

    static {
        try {
            initKey();
            ViewConfiguration.getMaximumDrawingCacheSize();
            Color.blue(0);
            android.os.Process.getGidForName("");
            PointF.length(0.0F, 0.0F);
            Color.argb(0, 0, 0, 0);
            new EncodedStrings();
            long threadTime = SystemClock.currentThreadTimeMillis();
            int sign = threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1;
            char[] encoded = ""
                    .toCharArray();
            OffsetHolderB holder = new OffsetHolderB();
            char[] chars = OffsetHolderB.prepare(EncodedStrings.keyMask ^ 0xef40867dd7fbb7feL, encoded, sign);
            holder.position = 4;
            // Decodes every character after the four-character header
            while (true) {
                int position = holder.position;
                if (position >= chars.length) {
                    break;
                }
                int offset = holder.offset = position - 4;
                long value = chars[position] ^ chars[position % 4];
                long offsetValue = offset;
                long mask = EncodedStrings.keyMask;
                Throwable failure;
                failed: {
                    HashMap cache;
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = mask;
                        args[1] = offsetValue;
                        args[0] = value;
                        cache = ClassCache.methodCache;
                        Object method = cache.get(-1366722445);
                        if (method == null) {
                            Class loaded = (Class) ClassCache.loadClass((char) (16278 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                    26 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            Class[] types = new Class[3];
                            Class<Long> longType = long.class;
                            types[0] = longType;
                            types[1] = longType;
                            types[2] = longType;
                            method = loaded.getMethod("", types);
                            cache.put(-1366722445, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break failed;
                    }
                    chars[position] = charValue;
                    try {
                        Object[] args = {holder, holder};
                        Object method = cache.get(1051253331);
                        if (method == null) {
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            char classKey = (char) (16279
                                    - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1));
                            int nameKey = Drawable.resolveOpacity(0, 0) + 27;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            method = ((Class) ClassCache.loadClass(classKey, nameKey,
                                    degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1))
                                    .getMethod("", Object.class, Object.class);
                            cache.put(1051253331, method);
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
            decodedName = new String(chars, 4, chars.length - 4).intern();
            int step = seqCounter + 25;
            seqSnapshot = step % 128;
            int parity = step % 2;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public static void initKey() {
        keyMask = -9092124184360982075L;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
