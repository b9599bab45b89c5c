/*
 * Ends the session only when the status is Undefined or AccessRevoked, saving a stopped state
 * first. Any other status does nothing.
 */
package app.session2

import state.AdBlockerStatus
import state.StoppedState

internal suspend fun SessionManager.stopSessionIfNeeded(state: AdBlockerStatus) {
    val needsCleanup = state == AdBlockerStatus.Undefined || state == AdBlockerStatus.AccessRevoked

    if (!needsCleanup) return

    stateRepository.saveStatus(StoppedState)
    finishSession(state, null)
}
