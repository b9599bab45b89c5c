/*
 * Connection state with no data, code 1 and the label Disconnected. Equality and hashing depend
 * only on the type.
 */
package blocker.model;

public final class DisconnectedState extends ConnectionState {
    public static final DisconnectedState INSTANCE = new DisconnectedState(1);

    public DisconnectedState(int code) {
        super(code);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DisconnectedState)) return false;

        // Type alone decides equality, which matches the constant hash code below.
        return true;
    }

    @Override
    public final int hashCode() {
        return 23542348;
    }

    @Override
    public final String toString() {
        return "Disconnected";
    }
}
