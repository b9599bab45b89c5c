/*
 * Connection state with no data, code 0 and the label Connected. Its equality and hash depend on
 * type alone.
 */
package blocker.model;

public final class ConnectedState extends ConnectionState {
    public static final ConnectedState INSTANCE = new ConnectedState(0);

    public ConnectedState(int code) {
        super(code);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConnectedState)) return false;

        // Equality checks only the type, so an instance built with any code equals INSTANCE.
        return true;
    }

    @Override
    public final int hashCode() {
        return -2025764712;
    }

    @Override
    public final String toString() {
        return "Connected";
    }
}
