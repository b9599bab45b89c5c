package android.popper.app;

public final class DecodeState {
    /**
     * Mutable state of the package's decoding loops; no checks on any field. unpack would open the hidden
     * table with the key; it is not decoded here and gives back the chars it is handed.
     */
    public char symbol;
    public int count;
    public int index;
    public int end;
    public int offset;
    public int position;
    public int length;
    public char current;
    public char previous;

    // pair-decoding state read by ResultCallback.decodeString
    public char first;
    public char second;
    public int firstRow;
    public int secondRow;
    public int firstColumn;
    public int secondColumn;

    public static char[] unpack(long key, char[] encoded, int count) {
        return encoded;
    }
}
