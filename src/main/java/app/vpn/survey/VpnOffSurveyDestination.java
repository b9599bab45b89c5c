/*
 * Defines a stateless navigation destination with a single shared instance and a lazily created
 * serializer. The serializer is an ObjectSerializer under a fixed serial name that always yields
 * INSTANCE. Equality depends only on the type, matched by a constant hash.
 */
package app.vpn.survey;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;

import app.navigation.Destination;
import org.jetbrains.annotations.NotNull;

public final class VpnOffSurveyDestination implements Destination {

    /**
     * PUBLICATION lets concurrent first calls each run the lambda, but only one result is kept.
     * The lambda reads INSTANCE only on first use, after class initialization, even though
     * INSTANCE is declared below.
     */
    public static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.evbeno.features.vpnsurvey.ui.VpnOffSurveyDestination", VpnOffSurveyDestination.INSTANCE));

    @NotNull
    public static final VpnOffSurveyDestination INSTANCE = new VpnOffSurveyDestination();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnOffSurveyDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, consistent with equals, under which all instances are equal.
        return -10068085;
    }

    @NotNull
    public final KSerializer serializer() {
        // The first call creates the serializer; later calls return that same object.
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "VpnOffSurveyDestination";
    }
}
