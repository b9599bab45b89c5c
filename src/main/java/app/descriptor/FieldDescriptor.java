/*
 * Immutable value that pairs a name with a property map. Equality, hashing and text all come from
 * those two fields, and of supplies an empty map when only a name is known.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

import builders.ScoreRepository;

public final class FieldDescriptor {

    public final String          name;
    public final Map             properties;

    public FieldDescriptor(String name, Map properties) {
        this.name       = name;
        this.properties = properties;
    }

    /**
     * Returns a ScoreRepository, not a FieldDescriptor, with name set and properties left null
     * rather than an empty map.
     */
    public static ScoreRepository builder(String name) {
        final ScoreRepository r = new ScoreRepository();
        r.properties = null;
        r.name = name;
        return r;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FieldDescriptor)) return false;
        FieldDescriptor otherDescriptor = (FieldDescriptor) obj;
        return name.equals(otherDescriptor.name) &&
                properties.equals(otherDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // Folds the map's hash in with the usual 31 multiplier, so descriptors that are equal
        // under equals also hash alike.
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        // Shows only the map's values, so keys are left out of the text.
        return ("FieldDescriptor{name=" + name + ", properties=" +
                properties.values() + '}');
    }
}
