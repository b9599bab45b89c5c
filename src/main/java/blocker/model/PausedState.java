/*
 * Paused connection state with code 3, carrying a duration and a start time. Equality and hashing
 * compare both values.
 */
package blocker.model;

public final class PausedState extends ConnectionState {
    public final long duration; // milliseconds
    public final long pausedAtMs;

    public PausedState(long duration, long pausedAtMs) {
        super(3);
        this.duration = duration;
        this.pausedAtMs = pausedAtMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PausedState)) return false;

        PausedState otherState = (PausedState) other;
        if (this.duration != otherState.duration) return false;
        return this.pausedAtMs == otherState.pausedAtMs;
    }

    @Override
    public final int hashCode() {
        // Combines both values as 31 times the duration hash plus the start hash. Example:
        // duration 5 and pausedAtMs 7 give 5 * 31 + 7 = 162.
        return Long.hashCode(this.duration) * 31 + Long.hashCode(this.pausedAtMs);
    }

    @Override
    public final String toString() {
        // Only the duration is printed with an ms suffix; pausedAtMs is printed as a bare number.
        return "Paused(duration=" + this.duration + "ms, pausedAtMs=" + this.pausedAtMs + ")";
    }
}
