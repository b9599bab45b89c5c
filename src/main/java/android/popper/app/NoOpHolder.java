package android.popper.app;

public final class NoOpHolder {

    public NoOpHolder() {}

    public NoOpHolder(int value) {}
}
