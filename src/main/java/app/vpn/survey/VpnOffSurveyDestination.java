package app.vpn.survey;

import bg.k_2;
import bg.l_2;
import bg.m_2;

import navigation.Destination;
import org.jetbrains.annotations.NotNull;
import ui.screens.DestinationProvider;

public final class VpnOffSurveyDestination implements Destination {

    /**
     * A single shared serializer; serializer() reads it through getValue() on each call.
     */
    public static final k_2 serializerDelegate = l_2.a(m_2.PUBLICATION,
            new DestinationProvider(16));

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
        return -10068085;
    }

    @NotNull
    public final uh.b_2 serializer() {
        return (uh.b_2) serializerDelegate.getValue();
    }

    @Override
    public final String toString() {
        return "VpnOffSurveyDestination";
    }
}
