package app.licenses;

import lazy.DefaultSettings;
import lazy.EncodedStrings;
import lazy.LazyKt;

import navigation.Destination;

import ui.screens.DestinationProvider;

import app.rpc.DuplexClient;

import org.jetbrains.annotations.NotNull;

/**
 * Singleton navigation destination. All instances compare equal and share a fixed hash.
 */
public final class LicensesDestination implements Destination {
    @NotNull
    public static final LicensesDestination INSTANCE = new LicensesDestination();

    /**
     * The serializer is built on first getValue rather than at class load.
     */
    public static final DefaultSettings serializerHolder = LazyKt.lazy(
            EncodedStrings.PUBLICATION,
            new DestinationProvider(2));

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof LicensesDestination) ? false : true;
    }

    @Override
    public int hashCode() {
        return -1564968164;
    }

    @NotNull
    public final DuplexClient serializer() {
        return (DuplexClient) serializerHolder.getValue();
    }

    @Override
    public String toString() {
        return "LicensesDestination";
    }
}
