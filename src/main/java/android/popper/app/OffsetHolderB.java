package android.popper.app;

/**
 * Position and offset of EncodedStrings' decoding loop. prepare would unpack the hidden table with the key;
 * it is not decoded here and gives back the chars it is handed.
 */
public final class OffsetHolderB {
    public int position;
    public int offset;

    public static char[] prepare(long key, char[] encoded, int sign) {
        return encoded;
    }
}
