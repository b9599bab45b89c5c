/*
 * Turns each stored blocker status into a countdown of the time a snooze has left. transformLatest
 * cancels the running countdown whenever a new status arrives, so leaving the snoozed state or
 * starting a new snooze stops the old loop at once.
 */
package suspend.continuation

import app.blocking.RetentionDateChecker
import app.repository.StateRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import state.SnoozedState

/**
 * The time left of a snooze, counted down each second to zero; zero when blocking is not snoozed.
 */
class ObserveRemainingSnoozeDurationUseCase(
    private val stateRepository: StateRepository,
    private val timeRetriever: RetentionDateChecker,
) {
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    operator fun invoke(): Flow<Duration> = stateRepository.observeStatus().transformLatest { status ->
        if (status !is SnoozedState) {
            // Any status that is not SnoozedState gives one zero, then nothing more until the next
            // status.
            emit(Duration.ZERO)
            return@transformLatest
        }
        // The end is the start plus the snooze length; a start of 1,000,000 ms with 15 minutes
        // gives 1,900,000 ms.
        val endMs = status.startMs + status.duration.inWholeMilliseconds
        while (true) {
            // Each pass emits the remaining time clamped to zero and waits at most a second. With
            // 2.4 s left it emits 2.4 s, waits 1 s, emits 1.4 s, waits 1 s, emits 0.4 s, waits 0.4
            // s, then emits zero and stops.
            val left = (endMs - timeRetriever.now().toEpochMilliseconds()).milliseconds
            emit(left.coerceAtLeast(Duration.ZERO))
            if (left <= Duration.ZERO) break
            delay(minOf(left, 1.seconds))
        }
    }
}
