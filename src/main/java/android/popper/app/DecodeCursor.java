package android.popper.app;

/**
 * Mutable position of a decoding loop.
 */
public final class DecodeCursor {
    public int position;
}
