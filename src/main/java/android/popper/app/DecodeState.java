package android.popper.app;

public final class DecodeState {
    /**
     * Mutable holder for one symbol and its count; no checks on either.
     */
    public char symbol;
    public int count;
    public int index;
    public int end;
}
