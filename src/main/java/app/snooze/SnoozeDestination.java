package app.snooze;

import analytics2.AnalyticsEvent2;
import analytics2.MixpanelScreenInfo;
import app.analytics.EventSink;
import app.analytics3.EventSource;
import app.navigation.Destination;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.jetbrains.annotations.NotNull;

/**
 * Names the snooze screen as a navigation destination and supplies its analytics details. It is a
 * stateless singleton: every SnoozeDestination equals every other and has a fixed hash and name.
 * Its serializer is built once, on first use.
 */
public final class SnoozeDestination implements Destination, EventSource {
    @NotNull
    public static final SnoozeDestination INSTANCE = new SnoozeDestination();
    /**
     * PUBLICATION mode lets several threads run the initializer at once, but only the first value
     * stored is returned to every caller.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("com.evbeno.features.snooze.ui.SnoozeDestination", INSTANCE));
    public static final EventSink type = EventSink.Snooze;

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SnoozeDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1229217834;
    }

    @Override
    public final String toString() {
        return "SnoozeDestination";
    }

    @Override
    public final MixpanelScreenInfo getScreenEvents() {
        // A new screen-info object is created on each call, tied to the snooze options event and a
        // fixed label.
        return new MixpanelScreenInfo(AnalyticsEvent2.SnoozeOptions, "Main Activation Button");
    }

    @Override
    public final EventSink getEventSink() {
        return type;
    }
}
