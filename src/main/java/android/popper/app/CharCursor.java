package android.popper.app;

/**
 * Mutable state of a shift-and-rotate decoding loop over chars.
 */
public final class CharCursor {
    public int index;
    public char current;
    public int rotation;
    public int end;
}
