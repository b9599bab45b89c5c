package app.snooze;

import app.core.StreamReader;

import org.jetbrains.annotations.NotNull;

/**
 * Carries whether the snooze action completed. The no-argument constructor always sets true, and
 * the mask constructor serves deserialization.
 */
public final class SnoozeResult {

    public final boolean isCompleted;

    @NotNull
    public static final SnoozeResultCompanion Companion = new SnoozeResultCompanion();

    public SnoozeResult(int seen, boolean isCompleted) {
        // bit 0 of the seen mask tells whether isCompleted was present
        if (1 != (seen & 1)) {
            StreamReader.throwMissingField(seen, 1, SnoozeResultSerializer.descriptor);
            throw null;
        }

        this.isCompleted = isCompleted;
    }

    public SnoozeResult() {
        super();
        this.isCompleted = true;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnoozeResult)) {
            return false;
        }
        SnoozeResult that = (SnoozeResult) other;
        return this.isCompleted == that.isCompleted;
    }

    @Override
    public final int hashCode() {
        // Equal results hash alike because the hash depends only on isCompleted.
        return Boolean.valueOf(this.isCompleted).hashCode();
    }

    @Override
    public final String toString() {
        return "SnoozeResult(isCompleted=" + this.isCompleted + ")";
    }
}
