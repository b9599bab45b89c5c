package android.popper.app;

/**
 * Typed reads of a preferences store, with the value to give back when the key is missing.
 */
public interface ConnectionInfo {
    String getMessionString(String key, String defaultValue);

    boolean getMessionBoolean(String key, boolean defaultValue);

    long getMessionLong(String key, long defaultValue);
}
