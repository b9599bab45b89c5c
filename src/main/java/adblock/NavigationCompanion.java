/*
 * Supplies the serializer for HomeDestination by returning the shared HomeDestinationSerializer
 * instance; HomeDestination.Companion is an instance of this class.
 */
package adblock;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class NavigationCompanion {
    @NotNull
    public final KSerializer serializer() {
        return HomeDestinationSerializer.instance;
    }
}
