/*
 * Connection state with no data, code 2 and the label Connecting. Equality and hashing depend only
 * on the type.
 */
package blocker.model;

public final class ConnectingState extends ConnectionState {
    public static final ConnectingState INSTANCE = new ConnectingState(2);

    public ConnectingState(int code) {
        super(code);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ConnectingState)) return false;

        // Any ConnectingState equals any other, whatever code it was constructed with.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1625807625;
    }

    @Override
    public final String toString() {
        return "Connecting";
    }
}
