/*
 * Navigation destination for the home screen that carries an optional EventFactory source and
 * reports it for analytics. Equality and hashing depend only on source, and getScreenEvents turns
 * it into a screen label that falls back to Home. The static Companion and the child serializer
 * array provide serialization for the destination.
 */
package adblock;

import analytics2.AnalyticsEvent2;
import analytics2.EventFactory;
import analytics2.MixpanelScreenInfo;
import app.analytics.EventSink;
import app.analytics3.EventSource;
import app.navigation.Destination;
import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class HomeDestination implements Destination, EventSource {
    public final EventFactory source;

    /**
     * Bit 0 of i says whether eventFactory was supplied. With i = 0 the source defaults to
     * EventFactory.Home and the argument is ignored; with i = 1 the argument is kept, even if it
     * is null.
     */
    public HomeDestination(int i, EventFactory eventFactory) {
        if ((i & 1) == 0) {
            this.source = EventFactory.Home;
        } else {
            this.source = eventFactory;
        }
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeDestination)) {
            return false;
        }
        HomeDestination homeDestination = (HomeDestination) obj;
        // Sources are compared by reference, so two destinations are equal exactly when they hold
        // the same EventFactory instance or both hold null.
        return this.source == homeDestination.source;
    }

    @Override
    public MixpanelScreenInfo getScreenEvents() {
        AnalyticsEvent2 screen = AnalyticsEvent2.Home;
        EventFactory source = this.source;
        String label;
        // A null source and a source whose label is null both give the label Home.
        if (source == null || (label = source.label) == null) {
            label = "Home";
        }
        return new MixpanelScreenInfo(screen, label);
    }

    @Override
    public EventSink getEventSink() {
        return EventSink.Home;
    }

    @Override
    public int hashCode() {
        return this.source == null ? 0 : this.source.hashCode();
    }

    @Override
    public String toString() {
        return "HomeDestination(source=" + this.source + ")";
    }

    public HomeDestination(EventFactory eventFactory) {
        this.source = eventFactory;
    }

    @NotNull
    public static final NavigationCompanion Companion = new NavigationCompanion();
    /**
     * Holds one serializer, the one for the EventFactory source field.
     */
    public static final KSerializer[] $childSerializers = new KSerializer[]{EventFactory.Companion.serializer()};
}
