/*
 * Singleton navigation destination for licenses. Every instance compares equal and hashes to one
 * constant, and serializing goes through an object serializer for INSTANCE that is built lazily.
 */
package app.licenses;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import app.navigation.Destination;


import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;

public final class LicensesDestination implements Destination {
    @NotNull
    public static final LicensesDestination INSTANCE = new LicensesDestination();

    /**
     * PUBLICATION mode lets concurrent first callers each run the initializer, but all of them
     * then see the first value stored.
     */
    public static final Lazy serializerHolder = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.evbeno.features.settings.ui.about.licenses.LicensesDestination", INSTANCE));

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any LicensesDestination counts as equal, which matches the constant hashCode.
        return !(other instanceof LicensesDestination) ? false : true;
    }

    @Override
    public int hashCode() {
        return -1564968164;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) serializerHolder.getValue();
    }

    @Override
    public String toString() {
        return "LicensesDestination";
    }
}
