/*
 * Reports a "Privacy Policy Button" click whose properties name the About Page as both Screen and
 * Source, with no Event Type entry. getProperties builds a new two-entry map on every call.
 * getTrackingProperties returns that fresh result by calling it, so no two callers share a map.
 * Every instance equals every other, and the constant hash code keeps that pair consistent.
 */
package analytics.clicks;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

import java.util.Map;


public final class PrivacyPolicyClickEvent implements AnalyticsEvent {
    public static final PrivacyPolicyClickEvent instance = new PrivacyPolicyClickEvent();

    public PrivacyPolicyClickEvent() {
    }

    @Override // analytics2.AnalyticsEvent
    public final String getDisplayName() {
        return "Privacy Policy Button";
    }

    @Override // analytics2.AnalyticsEvent
    public final String getName() {
        return "Privacy Policy Button";
    }

    @Override // analytics2.AnalyticsEvent
    public final Map getProperties() {
        // Rebuilt on each call, so the two calls getProperties and getTrackingProperties never
        // return the same map object.
        MapBuilder map = new MapBuilder();
        map.put("Screen", "About Page");
        map.put("Source", "About Page");
        return (MapBuilder) map.build();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PrivacyPolicyClickEvent)) {
            return false;
        }
        return true;
    }

    @Override // analytics2.AnalyticsEvent
    public final Map getTrackingProperties() {
        return getProperties();
    }

    @Override
    public final int hashCode() {
        return -716989764;
    }

    public final String toString() {
        return "PrivacyPolicyClick";
    }
}
