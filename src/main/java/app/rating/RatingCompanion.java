package app.rating;

import app.rpc.DuplexClient;

import org.jetbrains.annotations.NotNull;

public final class RatingCompanion {
    @NotNull
    public final DuplexClient serializer() {
        // Always returns the same shared SettingsState instance.
        return SettingsState.INSTANCE;
    }
}
