package flow

/**
 * The receiver of the suspend fun process that app.continuation.DelegatingContinuation re-enters.
 * Only that call is known; no file implements or creates a FrameParser.
 */
interface FrameParser {
    suspend fun process(value: Any?): Any?
}
