package app.screenanalytics

/** The screen and source of a screen-view event. */
data class ScreenInfo(val name: ScreenName, val source: String)

enum class ScreenName { OnboardingOptIn }
