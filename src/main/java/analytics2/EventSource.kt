package analytics2

/** The source named by Settings page clicks. */
enum class EventSource {
    Settings,
}
