package android.popper.app;

public final class EmptyHolder2 {
}
