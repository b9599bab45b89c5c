package retention

/** Starts the daily retention tracking; the app runs it at launch. */
interface RetentionTracker {
    fun run()
}
