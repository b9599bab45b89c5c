// shared-gap: analytics
package app.analytics

/** The screen name reported as Firebase screen_name. */
enum class EventSink { Home, Terms, Settings, Snooze, YouTubePlayer }
