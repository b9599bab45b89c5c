/*
 * Describes one fixed analytics event for a popup being shown rather than clicked, so its Event
 * Type is "Shown". A three-entry property map is built once in the static initializer and returned
 * by both map getters. The name and label are the same text, and all instances compare equal with
 * a constant hash.
 */
package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

public final class NotificationsPopupShown implements AnalyticsEvent {
    public static final NotificationsPopupShown INSTANCE = new NotificationsPopupShown();

    /**
     * Built once during class initialization and never replaced; every call returns the same map.
     */
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Shown");
        map.put("Screen", "Home");
        map.put("Source", "Onboarding Opt In Page");
        // After build() the builder is read-only and is itself the map, hence the cast.
        properties = (MapBuilder) map.build();
    }

    @Override
    public final String getLabel() {
        return "Notifications Popup";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "Notifications Popup";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NotificationsPopupShown)) {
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
        // Constant, matching equals, under which all instances are equal.
        return 936435531;
    }

    @Override
    public final String toString() {
        return "NotificationsPopupShown";
    }
}
