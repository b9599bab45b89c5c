package parser

/**
 * The receiver of the suspend fun parse that app.ui3.ResultContinuation re-enters. Only that call
 * is known; no file implements or creates a FrameParser.
 */
interface FrameParser {
    suspend fun parse(value: Any?): Any?
}
