package android.popper.app;

import android.os.SystemClock;

public final class TimerUtil {

    public static final int UNSET;

    static {
        UNSET = 0;
        warmUp();
        SystemClock.currentThreadTimeMillis();
    }

    public static void warmUp() {
    }
}
