/*
 * Reports a "Rate Us Button" click; each AnalyticsEvent getter forwards to a MixpanelClickEvent
 * that the constructor creates with that label. The display name comes from getEventName(), the
 * name from the wrapped name field, and the properties and tracking properties from the same
 * wrapped event. All instances compare equal and hash alike, so the static instance can be used
 * wherever one is needed.
 */
package analytics.clicks;

import analytics2.AnalyticsEvent;
import analytics2.MixpanelClickEvent;

import java.util.Map;

public final class RateUsButtonClickEvent implements AnalyticsEvent {
    public static final RateUsButtonClickEvent instance = new RateUsButtonClickEvent();
    public final MixpanelClickEvent event;

    public RateUsButtonClickEvent() {
        this.event = new MixpanelClickEvent("Rate Us Button");
    }

    @Override // analytics2.AnalyticsEvent
    public final String getDisplayName() {
        return this.event.getEventName();
    }

    @Override // analytics2.AnalyticsEvent
    public final String getName() {
        return this.event.name;
    }

    @Override // analytics2.AnalyticsEvent
    public final Map getProperties() {
        return this.event.properties;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RateUsButtonClickEvent)) {
            return false;
        }
        return true;
    }

    @Override // analytics2.AnalyticsEvent
    public final Map getTrackingProperties() {
        return this.event.getTrackingProperties();
    }

    @Override
    public final int hashCode() {
        return -842237714;
    }

    public final String toString() {
        return "RateUsButtonClick";
    }
}
