package app.flow

import kotlin.time.Duration

/** How long after a declined rating prompt the score is reset and the prompt may come again. */
sealed interface WinbackDelay

data object NoWinbackDelay : WinbackDelay

data class WinbackAfter(val period: Duration) : WinbackDelay

data object WinbackDisabled : WinbackDelay
