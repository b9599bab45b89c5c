package android.popper.app;

public final class ShuffleState {

    public int position;
    public int offset;

    // Chars whose mask bit equals bit fill the first four slots; the others follow from slot 4.
    public static char[] unshuffle(long mask, char[] input, int bit) {
        char[] output = new char[input.length];
        int head = 0;
        int tail = 4;
        for (int i = 0; i < input.length; i++) {
            if (((((mask >>> i)) & 1) == bit) && head < 4) {
                output[head] = input[i];
            } else if (tail < output.length) {
                output[tail] = input[i];
                tail++;
                head--;
            } else {
                output[head] = input[i];
            }
            head++;
        }
        return output;
    }
}
