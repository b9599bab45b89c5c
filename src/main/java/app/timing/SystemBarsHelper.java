package app.timing;

import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    public static void setTransientBars(WindowInsetsController windowInsetsController) {
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void setDefaultBars(WindowInsetsController windowInsetsController) {
        // 1 is BEHAVIOR_DEFAULT, the same value as BEHAVIOR_SHOW_BARS_BY_SWIPE.
        windowInsetsController.setSystemBarsBehavior(1);
    }
}
