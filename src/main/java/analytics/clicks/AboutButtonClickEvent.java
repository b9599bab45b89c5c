/*
 * Describes a click on the "About Button" as an analytics event with one fixed property map shared
 * by every caller. The static initializer builds that map once with three entries: Event Type,
 * Screen and Source. getProperties and getTrackingProperties both return that same object. Every
 * instance equals every other and all share one hash code, so the static instance can stand for
 * any of them.
 */
package analytics.clicks;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

import java.util.Map;


public final class AboutButtonClickEvent implements AnalyticsEvent {
    /**
     * This is created before properties is assigned, which works only because the constructor
     * never reads properties.
     */
    public static final AboutButtonClickEvent instance = new AboutButtonClickEvent();
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Click");
        map.put("Screen", "Settings Page");
        map.put("Source", "Settings Page");
        properties = (MapBuilder) map.build();
    }

    public AboutButtonClickEvent() {
    }

    @Override // analytics2.AnalyticsEvent
    public final String getDisplayName() {
        return "About Button";
    }

    @Override // analytics2.AnalyticsEvent
    public final String getName() {
        return "About Button";
    }

    @Override // analytics2.AnalyticsEvent
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AboutButtonClickEvent)) {
            return false;
        }
        return true;
    }

    @Override // analytics2.AnalyticsEvent
    public final Map getTrackingProperties() {
        return properties;
    }

    @Override
    public final int hashCode() {
        return 317890291;
    }

    public final String toString() {
        return "AboutButtonClick";
    }
}
