/*
 * Describes one fixed analytics click event, paired with AgreeWithTermsClicked: the Screen and
 * Source values match, so only the name and label tell the two apart. The property map is built
 * once in the static initializer and shared by every call. All instances compare equal, and a
 * constant hash keeps that consistent.
 */
package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

public final class DisagreeWithTermsClicked implements AnalyticsEvent {
    public static final DisagreeWithTermsClicked INSTANCE = new DisagreeWithTermsClicked();

    /**
     * Filled once in the static block below; every getter that returns a map hands out this same
     * object.
     */
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Click");
        map.put("Screen", "Opt In Winback Page");
        map.put("Source", "Onboarding Opt In Winback Page");
        // build() returns the same builder marked read-only; the cast depends on that.
        properties = (MapBuilder) map.build();
    }

    @Override
    public final String getLabel() {
        return "Disagree Button";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "Disagree Button";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any other DisagreeWithTermsClicked passes, because the class has no per-instance state.
        if (!(o instanceof DisagreeWithTermsClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final Map getAttributes() {
        return properties;
    }

    @Override
    public final int hashCode() {
        return -340712762;
    }

    @Override
    public final String toString() {
        return "DisagreeWithTermsClicked";
    }
}
