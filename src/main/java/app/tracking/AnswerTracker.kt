package app.tracking

import app.core.UserAnswer
import app.flow.WinbackCoordinator
import app.time.TimeProvider
import dialog.DialogState
import dialog.DialogStatus

/** Records the user's answer: the prompt counts as shown once more, at the clock's time. */
class AnswerTracker {
    lateinit var stateRepository: WinbackCoordinator
    lateinit var timeProvider: TimeProvider

    suspend fun track(answer: UserAnswer?): Result<Unit> = runCatching {
        stateRepository.update {
            DialogState(timeProvider.now(), DialogStatus.Shown, answer, it.winbackCount + 1)
        }
    }
}
