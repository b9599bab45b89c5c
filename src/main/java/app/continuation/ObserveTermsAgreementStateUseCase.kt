package app.continuation

import app.util.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import terms.TermsAgreementState

/**
 * Follows the stored answer to the terms.
 */
class ObserveTermsAgreementStateUseCase(val dispatcherProvider: DispatcherProvider) {
    operator fun invoke(): Flow<TermsAgreementState> = dispatcherProvider.termsAgreementState()
}
