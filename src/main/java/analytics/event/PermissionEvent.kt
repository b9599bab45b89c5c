/*
 * Describes one permission outcome as an analytics event called "Permissions". The source, screen,
 * permission type and grant flag are copied into one property map when the event is built. That
 * same map is returned as both the event properties and the super properties. Equality and hashing
 * cover all four constructor values.
 */
package analytics.event

import analytics2.AnalyticsEvent
import analytics2.AnalyticsEvent2

class PermissionEvent(
    val source: String,
    val type: ProductType,
    val screenName: AnalyticsEvent2,
    val isGranted: Boolean
) : AnalyticsEvent {

    override fun getName() = "Permissions"

    override fun getEventProperties(): Map<String, Any> = properties

    override fun getEventType() = "Permissions"

    override fun getSuperProperties(): Map<String, Any> = properties

    /**
     * Built once in the initializer from the constructor values, so later reads return the same
     * map. The screen and permission type go in as their value fields rather than as the objects
     * themselves.
     */
    @JvmField val properties: Map<String, Any> = buildMap {
        this["Event Type"] = "Permissions"
        this["Activation Source"] = source
        this["Screen"] = screenName.value
        this["Permission Type"] = type.value
        this["Is Granted"] = isGranted
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionEvent) return false

        if (source != other.source) return false
        if (type != other.type) return false
        if (screenName != other.screenName) return false
        if (isGranted != other.isGranted) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the four fields together in declaration order with the usual factor of 31, using
        // the same fields that equals compares.
        var result = source.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + screenName.hashCode()
        result = 31 * result + isGranted.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionEvent(source=$source, type=$type, screenName=$screenName, isGranted=$isGranted)"
    }
}
