package android.popper.app;

public final class StaticInitializer {
    static {
        // Loading this class constructs one EmptyHolder2 and discards it.
        new EmptyHolder2();
    }
}
