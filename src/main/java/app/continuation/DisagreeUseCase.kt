package app.continuation

import app.util.DispatcherProvider
import terms.TermsAgreementState

/**
 * Stores that the user refused the terms and conditions.
 */
class DisagreeUseCase(private val dispatcherProvider: DispatcherProvider) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        dispatcherProvider.saveTermsAgreementState(TermsAgreementState.Disagreed)
    }
}
