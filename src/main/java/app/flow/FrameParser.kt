package app.flow

/**
 * The receiver of the suspend funs that four continuation frames re-enter: emit
 * (StepContinuation), parse (ui.player.SuspendCallback, app.ui3.ResultContinuation) and process
 * (app.continuation.DelegatingContinuation), one parser under the three names the frames import.
 * Only those calls are known; no file implements or creates a FrameParser.
 */
interface FrameParser {
    suspend fun emit(value: Any?): Any?

    suspend fun parse(value: Any?): Any?

    suspend fun process(value: Any?): Any?
}
