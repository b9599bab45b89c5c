package android.popper.app;

/**
 * Mutable block state of ConfigBundle2's word decoding. mixWord would run the hidden key schedule's round
 * function; it is not decoded here and gives back the word it is handed.
 */
public final class DecodeState2 {
    public int index;
    public int startIndex;
    public int step;

    public static void reverseInPlace(int[] values) {
        for (int i = 0, j = values.length - 1; i < j; i++, j--) {
            int t = values[i];
            values[i] = values[j];
            values[j] = t;
        }
    }

    public static int mixWord(int word) {
        return word;
    }
}
