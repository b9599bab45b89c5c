package app.flows

/**
 * The receiver of the suspend fun load that LoadFlowContinuation re-enters. Only that call is
 * known; no file implements or creates a FlowLoader.
 */
interface FlowLoader {
    suspend fun load(value: Any?): Any?
}
