package android.popper.app;

/**
 * Mutable state of a pair-substitution decoding loop: the current pair and its grid cells.
 */
public final class CipherState {
    public int index;
    public int position;
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;
    public char nextChar;
}
