// shared-gap: analytics
package analytics2

/** The screen an analytics event belongs to, with its reported name. */
enum class AnalyticsEvent2(val value: String) {
    OnboardingOptIn("Opt In Page"),
    Home("Home"),
    Settings("Settings Page"),
    TermsWinback("Opt In Winback Page"),
    SnoozeOptions("Pause Page"),
}
