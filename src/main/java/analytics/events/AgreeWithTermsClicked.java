package analytics.events;

import java.util.Map;

import analytics2.AnalyticsEvent;
import cg.g_2;
import kotlin.collections.u0_2;

/**
 * Stateless singleton event; its name and label are the same string.
 */
public final class AgreeWithTermsClicked implements AnalyticsEvent {
    public static final AgreeWithTermsClicked INSTANCE = new AgreeWithTermsClicked();

    public static final g_2 properties;

    static {
        // Same properties as DisagreeWithTermsClicked, so only the name tells the two events
        // apart.
        g_2 map = new g_2();
        map.put("Event Type", "Click");
        map.put("Screen", "Opt In Winback Page");
        map.put("Source", "Onboarding Opt In Winback Page");
        properties = u0_2.a(map);
    }

    @Override
    public final String getLabel() {
        return "Agree Button";
    }

    @Override
    public final Map getProperties() {
        return properties;
    }

    @Override
    public final String getName() {
        return "Agree Button";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AgreeWithTermsClicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final Map getAttributes() {
        return properties;
    }

    @Override
    public final int hashCode() {
        return 432806736;
    }

    @Override
    public final String toString() {
        return "AgreeWithTermsClicked";
    }
}
