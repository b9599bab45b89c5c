/*
 * Describes one fixed analytics event for a popup being shown, so its Event Type is "Shown" rather
 * than "Click". A three-entry property map is built once in the static initializer and returned
 * unchanged by getProperties and getAttributes. Name and label share one string, and every
 * instance is equal to every other, with a constant hash.
 */
package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

public final class VpnPermissionPopupShown implements AnalyticsEvent {
    public static final VpnPermissionPopupShown INSTANCE = new VpnPermissionPopupShown();

    /**
     * Set once during class initialization; the same map is handed to every caller.
     */
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Shown");
        map.put("Screen", "Home");
        map.put("Source", "Onboarding Opt In Winback Vpn Page");
        // build() returns this builder marked read-only, which is why the cast holds.
        properties = (MapBuilder) map.build();
    }

    @Override
    public final String getLabel() {
        return "Connection Request Popup";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "Connection Request Popup";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class has no fields, so matching the type is all equality needs.
        if (!(o instanceof VpnPermissionPopupShown)) {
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
        return 1964922502;
    }

    @Override
    public final String toString() {
        return "VpnPermissionPopupShown";
    }
}
