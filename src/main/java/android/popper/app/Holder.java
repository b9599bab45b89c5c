package android.popper.app;

// Simple mutable int holder
public final class Holder {
    public int count;
    public int index;
}
