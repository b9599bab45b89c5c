package app.flow

/**
 * The receiver of the suspend funs that two continuation frames re-enter: emit
 * (StepContinuation) and parse (ui.player.SuspendCallback). Only those calls are known; no file
 * implements or creates a FrameParser.
 */
interface FrameParser {
    suspend fun emit(value: Any?): Any?

    suspend fun parse(value: Any?): Any?
}
