package adblock;

import app.rpc.DuplexClient;
import org.jetbrains.annotations.NotNull;

public final class NavigationCompanion {
    @NotNull
    public final DuplexClient serializer() {
        // Every call returns the same shared serializer instance.
        return HomeDestinationSerializer.instance;
    }
}
