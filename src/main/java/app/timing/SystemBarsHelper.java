/*
 * Switches a window's system bar behavior between swipe-revealed transient bars and the platform
 * default, changing nothing else on the controller.
 */
package app.timing;

import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    public static void setTransientBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void setDefaultBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT);
    }
}
