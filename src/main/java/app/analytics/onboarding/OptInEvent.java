/*
 * Wraps a PermissionEvent built for the opt-in page, forwards label and property lookups to it,
 * and fixes the tag to Permissions. Equality and hashing use only the granted flag, so two
 * OptInEvent(true) instances are interchangeable as map keys or set members.
 */
package app.analytics.onboarding;

import analytics.event.PermissionEvent;
import analytics.event.ProductType;

import analytics2.AnalyticsEvent;
import analytics2.AnalyticsEvent2;

import java.util.Map;

public final class OptInEvent implements AnalyticsEvent {
    public final PermissionEvent event;
    public final boolean granted;

    public OptInEvent(boolean granted) {
        // The wrapped event is fixed at construction; granted is kept here as well because equals,
        // hashCode and toString read it directly.
        this.event = new PermissionEvent("Opt In Page", ProductType.OptIn, AnalyticsEvent2.OnboardingOptIn, granted);
        this.granted = granted;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OptInEvent)) {
            return false;
        }
        if (this.granted == ((OptInEvent) obj).granted) {
            return true;
        }
        return false;
    }

    @Override
    public String getLabel() {
        return this.event.getLabel();
    }

    @Override
    public Map getEventProperties() {
        return this.event.getEventProperties();
    }

    @Override
    public String getEventTag() {
        return "Permissions";
    }

    @Override
    public Map getPropertiesMap() {
        return this.event.getPropertiesMap();
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, matching equals.
        return Boolean.hashCode(this.granted);
    }

    public String toString() {
        return "OptInEvent(granted=" + this.granted + ")";
    }
}
