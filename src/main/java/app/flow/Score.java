/*
 * Immutable wrapper around an int amount that is compared, hashed and printed by that amount
 * alone. For example, Score(3) equals another Score(3) and prints Score(amount=3).
 */
package app.flow;

public final class Score {
    public final int amount;

    public Score(int amount) {
        this.amount = amount;
    }

    public final String toString() {
        return "Score(amount=" + this.amount + ")";
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Score)) {
            return false;
        }
        Score score = (Score) other;
        return this.amount == score.amount;
    }

    public final int hashCode() {
        return Integer.hashCode(this.amount);
    }
}
