/*
 * Memory-trim warning whose metadata map is built once in the constructor. The map holds a fixed
 * warning_type entry plus a service_trim_level name looked up from the level. Equality and hashing
 * use only the level, which stays consistent because the map is derived from it.
 */
package app.tallatra;

import java.util.Map;

import kotlin.collections.MapsKt;


import kotlin.collections.builders.MapBuilder;

public final class TrimMemory extends VpnServiceWarning {
    public final int level;
    public final Map properties;

    public TrimMemory(int level) {
        this.level = level;
        MapBuilder builder = new MapBuilder();
        builder.put("warning_type", "trim_memory");
        // Levels 5, 10, 15, 20, 40, 60 and 80 map to running_moderate, running_low,
        // running_critical, ui_hidden, background, moderate and complete. Any other value, such as
        // 0 or 30, keeps unknown.
        String trimLevelName = "unknown";
        if (level != 5) {
            if (level != 10) {
                if (level != 15) {
                    if (level != 60) {
                        if (level != 80) {
                            if (level != 20) {
                                if (level == 40) {
                                    trimLevelName = "background";
                                }
                            } else {
                                trimLevelName = "ui_hidden";
                            }
                        } else {
                            trimLevelName = "complete";
                        }
                    } else {
                        trimLevelName = "moderate";
                    }
                } else {
                    trimLevelName = "running_critical";
                }
            } else {
                trimLevelName = "running_low";
            }
        } else {
            trimLevelName = "running_moderate";
        }

        builder.put("service_trim_level", trimLevelName);
        // The map is completed here and held for getMetadata. For example, level 20 yields
        // warning_type=trim_memory and service_trim_level=ui_hidden.
        this.properties = builder.build();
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
