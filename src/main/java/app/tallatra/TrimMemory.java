package app.tallatra;

import java.util.Map;

import kotlin.collections.MapsKt;


import kotlin.collections.builders.MapBuilder;

/**
 * Equality and hash depend only on level. Properties are derived from level in the constructor, so
 * equal levels also give equal properties.
 */
public final class TrimMemory extends VpnServiceWarning {
    public final int level;
    public final Map properties;

    public TrimMemory(int level) {
        this.level = level;
        MapBuilder map$api = new MapBuilder();
        map$api.put("warning_type", "trim_memory");
        int level2 = this.level;
        // Any level outside the table below keeps "unknown".
        String service_trim_level = "unknown";
        // Mapping: 5 running_moderate, 10 running_low, 15 running_critical, 20 ui_hidden, 40
        // background, 60 moderate, 80 complete.
        if (level2 != 5) {
            if (level2 != 10) {
                if (level2 != 15) {
                    if (level2 != 60) {
                        if (level2 != 80) {
                            if (level2 != 20) {
                                if (level2 == 40) {
                                    service_trim_level = "background";
                                }
                            } else {
                                service_trim_level = "ui_hidden";
                            }
                        } else {
                            service_trim_level = "complete";
                        }
                    } else {
                        service_trim_level = "moderate";
                    }
                } else {
                    service_trim_level = "running_critical";
                }
            } else {
                service_trim_level = "running_low";
            }
        } else {
            service_trim_level = "running_moderate";
        }

        // Example: new TrimMemory(15) gives warning_type "trim_memory" and service_trim_level
        // "running_critical".
        map$api.put("service_trim_level", service_trim_level);
        // Computed once per instance; later getMetadata calls return this map.
        this.properties = map$api.build();
    }

    @Override
    public final Map getMetadata() {
        return properties;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrimMemory)) {
            return false;
        }
        return this.level == (((TrimMemory) other).level);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    public final String toString() {
        return "TrimMemory(level=" + this.level + ")";
    }
}
