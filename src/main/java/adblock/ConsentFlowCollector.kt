package adblock

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import terms.TermsAgreementState

// Follows the stored terms agreement and hands every value to the view model.
internal suspend fun HomeViewModel.collectConsentFlow() {
    val repository = termsAgreementSource.value
    repository.dataStore.data
        .map { repository.toTermsAgreementState(it) }
        .onStart { emit(TermsAgreementState.Disagreed) }
        .collect { onTermsAgreementChanged(it) }
}
