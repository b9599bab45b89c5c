/*
 * Describes a click on the settings screen that is identified only by its name. The name serves as
 * the event name. One fixed set of Settings click properties is returned both as the event's
 * properties and as its defaults.
 */
package analytics2

data class MixpanelClickEvent(
  @JvmField val name: String
) : AnalyticsEvent {

  @JvmField val properties: Map<String, String> = buildMap {
    put("Event Type", "Click")
    put("Screen", "Settings Page")
    put("Source", "Settings")
  }

  override fun getName(): String = name

  override fun getProperties(): Map<String, String> = properties

  override fun getEventName(): String = name

  override fun getDefaultProperties(): Map<String, String> = properties

  /**
   * Only name is compared, because every instance carries the same fixed properties.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MixpanelClickEvent) return false
    return name == other.name
  }

  // Source and screen name are always Settings
  override fun hashCode(): Int {
    val result = name.hashCode() * 31
    return (EventSource.Settings.hashCode() + result) * 31 + AnalyticsEvent2.Settings.hashCode()
  }

  override fun toString(): String =
    "MixpanelClickEvent(name=$name, source=${EventSource.Settings}, screenName=${AnalyticsEvent2.Settings})"
}
