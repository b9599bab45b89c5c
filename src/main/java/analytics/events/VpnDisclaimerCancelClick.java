/*
 * Describes one fixed analytics click event on the VPN page, paired with VpnDisclaimerAcceptClick:
 * the properties match and only the name and label differ. The map is built once in the static
 * initializer and returned by both map getters. Every instance equals every other, so they can be
 * used interchangeably with INSTANCE.
 */
package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

public final class VpnDisclaimerCancelClick implements AnalyticsEvent {
    public static final VpnDisclaimerCancelClick INSTANCE = new VpnDisclaimerCancelClick();

    /**
     * Built once below and shared; getProperties and getAttributes both return it.
     */
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Click");
        map.put("Screen", "VPN Page");
        map.put("Source", "Onboarding Opt In Vpn Page");
        // After build() this builder is read-only and serves as the map, so the cast holds.
        properties = (MapBuilder) map.build();
    }

    @Override
    public final String getLabel() {
        return "No Thanks Button";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "No Thanks Button";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnDisclaimerCancelClick)) {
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
        // Fixed value, so any two equal instances always hash alike.
        return -1090286271;
    }

    @Override
    public final String toString() {
        return "VpnDisclaimerCancelClick";
    }
}
