/*
 * Singleton low-memory warning whose metadata is a fixed one-entry map built once at class load.
 */
package app.tallatra;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LowMemory extends VpnServiceWarning {
    public static final LowMemory INSTANCE = new LowMemory();

    /**
     * Every getMetadata call returns this shared map, so each event carries
     * warning_type=low_memory.
     */
    public static final Map properties =
            MapsKt.mapOf(new Pair<>("warning_type", "low_memory"));

    @Override
    public final Map getMetadata() {
        return properties;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LowMemory)) {
            return false;
        }

        // Any LowMemory equals any other, in line with the constant hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1596841813;
    }

    @Override
    public final String toString() {
        return "LowMemory";
    }
}
