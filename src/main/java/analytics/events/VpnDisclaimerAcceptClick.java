/*
 * Describes one fixed analytics click event on the VPN page as a stateless value. A three-entry
 * property map is filled once in the static initializer and shared by every call to getProperties
 * and getAttributes. getName and getLabel return the same text, and all instances compare equal,
 * with a constant hash to match.
 */
package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

public final class VpnDisclaimerAcceptClick implements AnalyticsEvent {
    public static final VpnDisclaimerAcceptClick INSTANCE = new VpnDisclaimerAcceptClick();

    /**
     * Same object for every call and instance; set once when the class initializes.
     */
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Click");
        map.put("Screen", "VPN Page");
        map.put("Source", "Onboarding Opt In Vpn Page");
        // The read-only builder returned by build() is itself the map, which lets this cast
        // succeed.
        properties = (MapBuilder) map.build();
    }

    @Override
    public final String getLabel() {
        return "Accept Button";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "Accept Button";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // With no per-instance state, passing the type check alone makes two objects equal.
        if (!(o instanceof VpnDisclaimerAcceptClick)) {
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
        return 1110044531;
    }

    @Override
    public final String toString() {
        return "VpnDisclaimerAcceptClick";
    }
}
