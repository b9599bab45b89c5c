package android.popper.app;

/**
 * Mutable state of a shift-and-rotate decoding loop.
 */
public final class ShiftCursor {
    public int position;
    public char current;
    public int rotation;
}
