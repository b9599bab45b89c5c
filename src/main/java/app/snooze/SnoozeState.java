package app.snooze;

/**
 * Immutable value holding whether the snooze action has completed; equality, hash and text all
 * depend on that one flag.
 */
public final class SnoozeState {
    public final boolean isActionCompleted;

    public SnoozeState(boolean isActionCompleted) {
        super();
        this.isActionCompleted = isActionCompleted;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnoozeState)) {
            return false;
        }
        SnoozeState that = (SnoozeState) other;
        return this.isActionCompleted == that.isActionCompleted;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible states
        // always hash differently.
        return Boolean.hashCode(this.isActionCompleted);
    }

    @Override
    public final String toString() {
        return "SnoozeState(isActionCompleted=" + this.isActionCompleted + ")";
    }
}
