package app.snooze;

import app.rpc.DuplexClient;

import org.jetbrains.annotations.NotNull;

public final class SnoozeResultCompanion {
    @NotNull
    public final DuplexClient serializer() {
        return SnoozeResultSerializer.instance;
    }
}
