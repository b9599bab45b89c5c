package analytics2

/** The screen an event is sent from; [value] is the name Mixpanel receives. */
enum class AnalyticsEvent2(val value: String) {
    OnboardingOptIn("Opt In Page"),
    Home("Home"),
    Settings("Settings Page"),
    TermsWinback("Opt In Winback Page"),
    SnoozeOptions("Pause Page"),
    YouTubePlayer("YouTube Player"),
}
