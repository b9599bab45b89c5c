package app.rating;

import org.jetbrains.annotations.NotNull;

public final class Rating implements Comparable {
    @NotNull
    public static final RatingCompanion Companion = new RatingCompanion();
    public final int rawValue;
    public static final Rating Default = new Rating(0);

    public Rating(int rawValue) {
        this.rawValue = rawValue;
    }

    @NotNull
    public static String formatRating(int value) {
        return "Rating(rawValue=" + value + ")";
    }

    /**
     * Values are clamped to 0..5 and compared in reverse, so higher ratings sort first. For
     * example, with this at 7 and the other at 3, the result is 3 - 5 = -2.
     */
    @Override
    public int compareTo(Object obj) {
        Rating otherRating = (Rating) obj;

        int other = otherRating.rawValue;
        int own = rawValue;

        int value = other;
        int minimum = 0;
        int maximum = 5;

        other = Math.max(minimum, Math.min(value, maximum));

        value = own;
        minimum = 0;
        maximum = 5;

        own = Math.max(minimum, Math.min(value, maximum));

        return other - own;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Rating && rawValue == ((Rating) obj).rawValue;
    }

    @NotNull
    @Override
    public String toString() {
        return formatRating(rawValue);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal ratings hash alike.
        return rawValue;
    }
}
