/*
 * Adds the score of a configured action while the dialog is pending, and marks the dialog
 * available once the total score reaches the configured limit. Any failure, such as a non-pending
 * state or an unknown action id, comes back as a failed Result.
 */
package app.flow

import dialog.ConfigProvider
import dialog.DialogStatus
import kotlinx.coroutines.flow.first
import app.tracking.ScoreRepository

class ActionHandler(
    val scoreRepository: ScoreRepository,
    val stateRepository: WinbackCoordinator,
    val configProvider: ConfigProvider,
) {
    suspend fun handleAction(actionId: String): Result<Unit> = runCatching {
        val state = stateRepository.state.first()
        check(state.dialogStatus == DialogStatus.Pending)
        val config = configProvider.getScoreConfig()
        val score = config.actions.find {
            actionId == it.id
        } ?: error("Action with id $actionId not found in config")
        val limit = config.limit
        scoreRepository.addScore(score.score)
        val amount = scoreRepository.score.first().amount
        // The limit counts as reached when equal to it: with a limit of 10, a new total of 10
        // makes the dialog available.
        if (amount >= limit) {
            stateRepository.update { it.copy(dialogStatus = DialogStatus.Available) }
        }
    }
}
