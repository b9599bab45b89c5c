/*
 * Reports a "Send Feedback Button" click through a MixpanelClickEvent built in the constructor
 * with that label, to which every AnalyticsEvent getter forwards. getDisplayName uses the wrapped
 * event's getEventName(), getName its name field, and the two map getters its properties and
 * getTrackingProperties. Any instance equals any other and every instance returns one constant
 * hash code, which keeps equals and hashCode consistent.
 */
package analytics.clicks;

import analytics2.AnalyticsEvent;
import analytics2.MixpanelClickEvent;

import java.util.Map;

public final class SendFeedbackButtonClickEvent implements AnalyticsEvent {
    public static final SendFeedbackButtonClickEvent instance = new SendFeedbackButtonClickEvent();
    public final MixpanelClickEvent event;

    public SendFeedbackButtonClickEvent() {
        this.event = new MixpanelClickEvent("Send Feedback Button");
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
        if (!(o instanceof SendFeedbackButtonClickEvent)) {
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
        return 1324036479;
    }

    public final String toString() {
        return "SendFeedbackButtonClick";
    }
}
