/*
 * Holds the agree and disagree use cases and the terms UI state that the continuations write into.
 * The state starts as TermsUiState(false).
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import flows.MappedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.continuation.AgreeUseCase as AgreeWithTermsAndConditionsUseCase
import app.continuation.DisagreeUseCase as DisagreeWithTermsAndConditionsUseCase

class TermsViewModel(
    agreeWithTermsAndConditionsUseCase: AgreeWithTermsAndConditionsUseCase,
    disagreeWithTermsAndConditionsUseCase: DisagreeWithTermsAndConditionsUseCase
) : ViewModel() {
    val agreeUseCase: AgreeWithTermsAndConditionsUseCase
    val disagreeUseCase: DisagreeWithTermsAndConditionsUseCase
    val state: MutableStateFlow<TermsUiState>
    val stateFlow: MappedFlow
    init {
        this.agreeUseCase = agreeWithTermsAndConditionsUseCase
        this.disagreeUseCase = disagreeWithTermsAndConditionsUseCase
        this.state = MutableStateFlow(TermsUiState(false))
        // Built over the read-only view, so collectors of stateFlow cannot write the state; 11
        // goes to the inner MappedFlow and 12 to the outer one.
        this.stateFlow = MappedFlow(MappedFlow(state.asStateFlow(), 11), 12)
    }
}
