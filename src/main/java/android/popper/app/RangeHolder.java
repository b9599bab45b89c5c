package android.popper.app;

/**
 * Mutable start and end of a decoding loop, read by DecodedStringMap.
 */
public final class RangeHolder {
    public int start;
    public int end;
}
