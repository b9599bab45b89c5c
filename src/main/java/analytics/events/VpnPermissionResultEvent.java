/*
 * Reports whether a VPN permission request was granted, as an analytics event that carries one
 * boolean. The constructor passes that flag, a fixed source, ProductType.VPN and
 * AnalyticsEvent2.Home into a PermissionEvent. The name, the properties and the attributes are all
 * read from that PermissionEvent, while the label is fixed. Equality and hashing use only the
 * flag, so two events with the same outcome are interchangeable.
 */
package analytics.events;

import java.util.Map;

import analytics.event.PermissionEvent;
import analytics.event.ProductType;
import analytics2.AnalyticsEvent;
import analytics2.AnalyticsEvent2;

public final class VpnPermissionResultEvent implements AnalyticsEvent {
    public final boolean granted;
    /**
     * Built from granted alone, so comparing granted is enough to compare two events.
     */
    public final PermissionEvent event;

    public VpnPermissionResultEvent(boolean granted) {
        this.granted = granted;
        event = new PermissionEvent("Onboarding Opt In Winback Vpn Page", ProductType.VPN, AnalyticsEvent2.Home, granted);
    }

    @Override
    public final String getLabel() {
        return "Permissions";
    }

    @Override
    public final Map getProperties() {
        return this.event.properties;
    }

    @Override
    public final String getName() {
        // Unlike the fixed events, the name comes from the wrapped PermissionEvent rather than
        // from the label.
        return this.event.getEventType();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VpnPermissionResultEvent)) {
            return false;
        }
        VpnPermissionResultEvent other = (VpnPermissionResultEvent) o;
        return granted == other.granted;
    }

    @Override
    public final Map getAttributes() {
        // The attributes come from the PermissionEvent's super properties, so they can differ from
        // getProperties.
        return this.event.getSuperProperties();
    }

    @Override
    public final int hashCode() {
        // Follows equals: granted true hashes to 1231 and false to 1237, so there are only two
        // hash values.
        return Boolean.hashCode(granted);
    }

    @Override
    public final String toString() {
        return "VpnPermissionResultEvent(granted=" + granted + ")";
    }
}
