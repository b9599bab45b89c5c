package android.popper.app;

import android.content.Context;

/** Holds the application context and the settings store that the update jobs read. */
public class ContextHolder {
    private final Context context;
    private final SettingsStore settings;

    public ContextHolder(Context context, SettingsStore settings) {
        this.context = context;
        this.settings = settings;
    }

    public Context getContext() {
        return context;
    }

    /** The settings store of the holder in args[0]. */
    public static SettingsStore getCallbacks(Object[] args) {
        return ((ContextHolder) args[0]).settings;
    }
}
