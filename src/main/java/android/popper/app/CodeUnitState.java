package android.popper.app;

/**
 * Mutable state of Credential's pairwise decoding loop.
 */
public final class CodeUnitState {
    public int index;
    public int count;
    public int limit;
    public int mode;
    public int step;
    public char marker;
    public char startIndex;
}
