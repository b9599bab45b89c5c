package android.popper.app;

public final class CounterState {
    public static int count;
    public static int step = 1;
}
