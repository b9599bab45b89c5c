package dialog

import app.core.UserAnswer

/**
 * The stored state of the rating prompt: when it last changed, its status, the user's last answer
 * and how many times it was shown.
 */
data class DialogState(
    val updatedAt: Long,
    val dialogStatus: DialogStatus,
    val response: UserAnswer?,
    val winbackCount: Int,
)
