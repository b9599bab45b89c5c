/*
 * Holds the home screen's state. The defaults describe terms not agreed, blocking disconnected
 * with zero ads blocked, onboarding completed and no snooze.
 */
package adblock

import blocker.model.AdBlockerState
import blocker.model.DisconnectedState
import kotlin.time.Duration
import terms.TermsAgreementState

data class HomeState(
    val termsAgreementState: TermsAgreementState = TermsAgreementState.Disagreed,
    val adBlockingState: AdBlockerState = AdBlockerState(DisconnectedState.INSTANCE, 0),
    val isOnboardingCompleted: Boolean = true,
    val snoozeDuration: Duration = Duration.ZERO
)
