package reports

/** Starts the periodic blocking report; the app starts it at launch. */
interface BlockingReportManager {
    fun start()
}
