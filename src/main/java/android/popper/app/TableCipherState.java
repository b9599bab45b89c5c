package android.popper.app;

/**
 * Mutable state of HttpExchange's table decoding loop: the char pair, their rows and columns, and the position.
 */
public final class TableCipherState {
    public char firstChar;
    public char secondChar;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;
    public int position;
}
