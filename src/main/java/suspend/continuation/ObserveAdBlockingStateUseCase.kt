package suspend.continuation

import app.blocking.AdBlocker
import blocker.model.AdBlockerState
import kotlinx.coroutines.flow.Flow

/** The ad blocker's status and blocked-ads count. */
class ObserveAdBlockingStateUseCase(private val adBlocker: AdBlocker) {
    operator fun invoke(): Flow<AdBlockerState> = adBlocker.observeState()
}
