/*
 * Analytics properties provider that reports one boolean flag; equality and hashing follow that
 * flag alone.
 */
package app.tallatra;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics3.PropertiesProvider;

public final class EvbenoEnabled implements PropertiesProvider {
    public final boolean enabled;

    public EvbenoEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Map getProperties() {
        // Boxed so that the map holds a Boolean under its single key.
        Boolean flag = enabled;
        return MapsKt.mapOf(new Pair<>("SP Has Activate PB", flag));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EvbenoEnabled)) {
            return false;
        }
        return this.enabled == (((EvbenoEnabled) other).enabled);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which stays consistent with
        // equals on the flag.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public final String toString() {
        return ("EvbenoEnabled(isEnabled=" + this.enabled) + ')';
    }
}
