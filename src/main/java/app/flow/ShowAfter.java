/*
 * Value class holding a raw Duration long. Duration.c on the two longs decides equality, hashing
 * uses Long.hashCode of the same long, and toString formats the value with Duration.i.
 */
package app.flow;

import xg.Duration;

public final class ShowAfter {

    public final long duration;

    public final int hashCode() {
        Duration.Companion companion = Duration.Companion;
        return Long.hashCode(this.duration);
    }

    public ShowAfter(long duration) {
        this.duration = duration;
    }

    public final String toString() {
        return MathUtil.concat("ShowAfter(duration=", Duration.i(this.duration), ")");
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowAfter)) {
            return false;
        }
        if (!Duration.c(this.duration, ((ShowAfter) other).duration)) {
            return false;
        }
        return true;
    }
}
