package suspend.continuation

import app.blocking.AdBlocker

/** Starts the service again when the stored status says blocking is on but it is not running. */
class ReanimateAdBlockerUseCase(private val adBlocker: AdBlocker) {
    suspend operator fun invoke() = adBlocker.restartServiceIfNeeded()
}
