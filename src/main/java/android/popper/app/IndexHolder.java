package android.popper.app;

/**
 * Mutable loop index of a decoding cursor.
 */
public final class IndexHolder {
    public int index;
}
