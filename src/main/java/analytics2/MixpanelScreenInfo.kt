/*
 * Holds a screen name value together with a source string, compared by value.
 */
package analytics2

data class MixpanelScreenInfo(
  val name: AnalyticsEvent2,
  val source: String
)
