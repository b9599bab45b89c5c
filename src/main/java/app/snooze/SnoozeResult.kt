package app.snooze

import kotlinx.serialization.Serializable

/** What the snooze sheet hands back to Home when it closes: whether a snooze was applied. */
@Serializable
data class SnoozeResult(val isCompleted: Boolean = true)
