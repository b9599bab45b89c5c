/*
 * Describes a click on the home screen's main activation button as an analytics event; the name
 * and display name are fixed, and the parameters and attributes return the same map.
 */
package analytics.events

import analytics2.AnalyticsEvent
import analytics2.EventFactory

data class PowerButtonClickedEvent(val source: EventFactory) : AnalyticsEvent {
    override fun getName(): String {
        return "Main Activation Button"
    }
    override fun getDisplayName(): String {
        return "Main Activation Button"
    }
    override fun getParameters(): Map<String, String> {
        return properties;
    }

    override fun getAttributes(): Map<String, String> {
        return properties;
    }

    override fun toString(): String {
        return "PowerButtonClicked(source=$source)"
    }

    /**
     * Built once per instance, after the constructor sets source. The Source entry therefore keeps
     * the value source.label had at that moment.
     */
    private val properties: Map<String, String> = buildMap {
        put("Event Type", "Click")
        put("Screen", "Home")
        put("Source", source.label)
    }
}
