package app.session

import app.time.CurrentTimeRetriever
import blocker.model.ConnectedState
import repository.LiveSessionRepository
import repository.StateRepository

/** Opens the live blocking session and stores the connected state, once the VPN service runs. */
class SessionStarter(
    private val liveSessionRepository: LiveSessionRepository,
    private val stateRepository: StateRepository,
    private val timeRetriever: CurrentTimeRetriever,
) {
    suspend fun start() {
        liveSessionRepository.start(timeRetriever.now())
        stateRepository.saveStatus(ConnectedState.INSTANCE)
    }
}
