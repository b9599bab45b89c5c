/*
 * Shows each state the terms view model emits in the dialog, suspending while it collects.
 */
package terms

import app.dialog.DialogState
import app.onboarding.TermsViewModel

class TermsStateObserver(
    private val termsRepository: TermsViewModel,
    private val dialogState: DialogState,
) {
    suspend fun observe() {
        termsRepository.stateFlow.collect { dialogState.show(it) }
    }
}
