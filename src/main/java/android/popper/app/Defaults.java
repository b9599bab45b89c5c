package android.popper.app;

import android.view.View;

public final class Defaults {
    public static final int mode;

    static {
        mode = 0;
        init();
        // mode is always 0, and the result of getMode is discarded.
        View.MeasureSpec.getMode(0);
    }

    public static void init() {}
}
