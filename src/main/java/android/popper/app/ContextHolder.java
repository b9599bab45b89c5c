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

    /** The holder in args[0], asked for the run times of a job. */
    public static ContextHolder getSettings(Object[] args) {
        return (ContextHolder) args[0];
    }

    /** The config of the job named [name]: KeyProvider's, the one job the holder runs. */
    public KeyBuilder getSchedule(String name) {
        return KeyProvider.instance;
    }

    /** Milliseconds between two runs of the job named [name]. */
    public long getInterval(String name) {
        return getSchedule(name).intervalMillis;
    }
}
