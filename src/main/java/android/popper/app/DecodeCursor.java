package android.popper.app;

/**
 * Mutable position and length of a decoding loop.
 */
public final class DecodeCursor {
    public int position;
    public int length;
}
