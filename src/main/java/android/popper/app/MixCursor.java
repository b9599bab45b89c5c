package android.popper.app;

/**
 * Mutable state of ThrottledAction2's backward decoding loop: table position, the char built last, the char
 * it is mixed from, and the step count. No checks on any field.
 */
public final class MixCursor {
    public int value;
    public char index;
    public char mixChar;
    public int step;
}
