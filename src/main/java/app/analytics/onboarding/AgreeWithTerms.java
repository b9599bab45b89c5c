/*
 * Describes the onboarding opt-in agree click as a stateless singleton event that answers each
 * name and property getter with a fixed value. Event names resolve to finish_onboarding and the
 * label is the agree button. getPropertiesMap gives the click, source and screen map, while
 * getEventProperties and the empty-properties getters give an empty map.
 */
package app.analytics.onboarding;

import kotlin.collections.builders.MapBuilder;

import analytics2.AnalyticsEvent;

import java.util.Map;


public final class AgreeWithTerms implements app.analytics.EventSource, analytics.ScreenEvent, AnalyticsEvent {
    public static final AgreeWithTerms INSTANCE = new AgreeWithTerms();
    public static final Map emptyProperties = kotlin.collections.MapsKt.emptyMap();
    public static final String buttonLabel = "Agree Button";
    public static final MapBuilder properties;

    static {
        // Built once in the static initializer and then shared by every caller of
        // getPropertiesMap.
        MapBuilder builder = new MapBuilder();
        builder.put("Event Type", "Click");
        builder.put("Source", "Onboarding Opt In Page");
        builder.put("Screen", "Opt In Page");
        properties = (MapBuilder) builder.build();
    }

    /**
     * Every AgreeWithTerms equals every other one, which matches the constant hashCode, since the
     * type holds no instance state.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AgreeWithTerms) {
            return true;
        }
        return false;
    }

    @Override
    public Map getEmptyPropertiesMap() {
        return emptyProperties;
    }

    @Override
    public String getEventName() {
        return "finish_onboarding";
    }

    /**
     * Through EventDescriptor's defaults, getId also reaches getEventName, so the Firebase id and
     * this tag agree.
     */
    @Override
    public String getEventTag() {
        return getEventName();
    }

    @Override
    public String getLabel() {
        return buttonLabel;
    }

    public int hashCode() {
        return -1066619243;
    }

    public String toString() {
        return "AgreeWithTerms";
    }

    @Override
    public Map getEventProperties() {
        return emptyProperties;
    }

    @Override
    public Map getEmptyPropertiesList() {
        return emptyProperties;
    }

    @Override
    public Map getPropertiesMap() {
        return properties;
    }

    @Override
    public String getScreenName() {
        return "finish_onboarding";
    }
}
