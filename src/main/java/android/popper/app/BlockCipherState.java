package android.popper.app;

/**
 * Mutable position of HttpExchange's block decoding loop.
 */
public final class BlockCipherState {
    public int position;
}
