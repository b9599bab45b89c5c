package app.continuation

import app.analytics3.AnalyticsListener
import app.util.DispatcherProvider
import terms.TermsAgreementState

/**
 * Stores that the user agreed to the terms and conditions.
 */
class AgreeUseCase(
    private val dispatcherProvider: DispatcherProvider,
    internal val analyticsWrapper: AnalyticsListener,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        dispatcherProvider.saveTermsAgreementState(TermsAgreementState.Agreed)
    }
}
