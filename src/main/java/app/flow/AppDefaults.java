/*
 * Holds one shared EncodedStrings instance built with argument 0.
 */
package app.flow;

public final class AppDefaults {
    public static final EncodedStrings DEFAULT = new EncodedStrings(0);
}
