/*
 * Base for VPN service warnings. Every subclass shares the fixed name vpn_service_warning as both
 * its name and its event type, and getProperties returns whatever the subclass's getMetadata
 * supplies.
 */
package app.tallatra;

import java.util.Map;

import app.analytics.EventSource;

public abstract class VpnServiceWarning implements EventSource {
    public final String name;

    public VpnServiceWarning() {
        this.name = "vpn_service_warning";
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Map getProperties() {
        return getMetadata();
    }

    @Override
    public final String getEventType() {
        return this.name;
    }
}
