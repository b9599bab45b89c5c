package app.analytics

/** The screen a destination reports; its name is the Firebase "screen_name". */
enum class EventSink {
    Home,
    Terms,
    Snooze,
    Settings,
    YouTubePlayer,
}
