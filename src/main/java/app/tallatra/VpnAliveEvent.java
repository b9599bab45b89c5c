/*
 * Singleton analytics event named vpn_alive that carries no data. Metadata and properties both
 * return the same empty map, and the event type repeats the name.
 */
package app.tallatra;

import java.util.Map;

import kotlin.collections.MapsKt;

import app.analytics.EventSource;

public final class VpnAliveEvent implements EventSource {
    public static final VpnAliveEvent INSTANCE = new VpnAliveEvent();

    public static final Map properties = MapsKt.emptyMap();

    @Override
    public final Map getMetadata() {
        return properties;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VpnAliveEvent)) {
            return false;
        }

        return true;
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final int hashCode() {
        // The constant hash fits equals, under which every VpnAliveEvent matches every other.
        return 202607410;
    }

    @Override
    public final String getName() {
        return "vpn_alive";
    }

    @Override
    public final String toString() {
        return "VpnAliveEvent";
    }

    @Override
    public final String getEventType() {
        // Delegates to getName, so the event type and the name cannot drift apart.
        return getName();
    }
}
