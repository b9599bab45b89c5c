/*
 * Describes a click on the pause page's main button as an analytics event, whose name and label
 * depend on whether the option is Disable. The properties are built once, at construction.
 */
package app.tallatra

import analytics2.AnalyticsEvent
import kotlin.time.DurationUnit
import snooze.Disable
import snooze.VpnOption

data class SnoozeVpnEvent(val option: VpnOption) : AnalyticsEvent {
    override fun getLabel(): String =
        if (option is Disable) "Disable Button" else "Pause Button"
    override fun getName(): String =
        label
    override fun getExtraProperties(): Map<String, Any> =
        propertyMap
    private val propertyMap: Map<String, Any> = buildMap {
        this["Event Type"] = "Click"
        this["Screen"] = "Pause Page"
        option.duration?.let {
            // The duration is truncated to whole minutes, so 90 seconds reports "1".
            this["Duration"] =
                it.toLong(DurationUnit.MINUTES).toString()
        }
        this["Source"] = "Main Activation Button"
    }

    override fun getProperties(): Map<String, Any> = propertyMap
}
