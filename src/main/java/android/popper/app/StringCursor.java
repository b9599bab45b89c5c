package android.popper.app;

/**
 * Mutable index and key of LogSink's wide-string decoding loop.
 */
public final class StringCursor {
    public int index;
    public int key;
}
