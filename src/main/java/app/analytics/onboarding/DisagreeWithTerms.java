/*
 * Describes the opt-in disagree click as a singleton event whose label doubles as its tag, and
 * whose two property getters share one map of event type, source and screen.
 */
package app.analytics.onboarding;

import kotlin.collections.builders.MapBuilder;

import analytics2.AnalyticsEvent;

import java.util.Map;


public final class DisagreeWithTerms implements AnalyticsEvent {
    public static final DisagreeWithTerms INSTANCE = new DisagreeWithTerms();
    public static final MapBuilder properties;

    static {
        MapBuilder builder = new MapBuilder();
        builder.put("Event Type", "Click");
        builder.put("Source", "Onboarding Opt In Page");
        builder.put("Screen", "Opt In Page");
        properties = (MapBuilder) builder.build();
    }

    /**
     * Any DisagreeWithTerms equals any other, consistent with the constant hashCode.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DisagreeWithTerms) {
            return true;
        }
        return false;
    }

    @Override
    public String getEventTag() {
        return getLabel();
    }

    @Override
    public String getLabel() {
        return "Disagree Button";
    }

    /**
     * Unlike AgreeWithTerms, both property getters here return the populated map rather than an
     * empty one.
     */
    @Override
    public Map getEventProperties() {
        return properties;
    }

    @Override
    public Map getPropertiesMap() {
        return properties;
    }

    public int hashCode() {
        return -338863197;
    }

    public String toString() {
        return "DisagreeWithTerms";
    }
}
