/*
 * Holds an int constant set to zero; class initialization also constructs a Placeholder3.
 */
package android.popper.app;

public final class Constants {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new Placeholder3();
    }
}
