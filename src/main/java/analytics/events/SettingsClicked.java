/*
 * Describes one fixed analytics click event on the Home screen as a stateless value. Its
 * three-entry property map is built once in the static initializer and returned by both
 * getProperties and getAttributes. Name and label share one string, and every instance equals
 * every other, so the constant hash stays consistent with equals.
 */
package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import kotlin.collections.builders.MapBuilder;

public final class SettingsClicked implements AnalyticsEvent {
    public static final SettingsClicked INSTANCE = new SettingsClicked();

    /**
     * Shared by all calls and all instances; built once in the static block.
     */
    public static final MapBuilder properties;

    static {
        MapBuilder map = new MapBuilder();
        map.put("Event Type", "Click");
        map.put("Screen", "Home");
        map.put("Source", "Home");
        // build() returns this same builder, now read-only, so the cast holds.
        properties = (MapBuilder) map.build();
    }

    @Override
    public final String getLabel() {
        return "Upper Right Settings Button";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "Upper Right Settings Button";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Passing the type check is enough, because there are no fields to compare.
        if (!(o instanceof SettingsClicked)) {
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
        return -1267651326;
    }

    @Override
    public final String toString() {
        return "SettingsClicked";
    }
}
