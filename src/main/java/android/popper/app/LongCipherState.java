package android.popper.app;

/**
 * Mutable offset of HttpRequest's long-valued decoding loop.
 */
public final class LongCipherState {
    public int offset;
}
