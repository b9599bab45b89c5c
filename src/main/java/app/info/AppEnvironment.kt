package app.info

/** The build the app runs as; Development turns on debug logging and the debug screen. */
enum class AppEnvironment {
    Development,
    Production,
}
