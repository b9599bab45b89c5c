/*
 * Stores the terms-agreement state and the first app-open time, which default to Undefined and
 * null.
 */
package app.user

import kotlinx.datetime.Instant
import terms.TermsAgreementState

data class User(
    val termsAgreementState: TermsAgreementState = TermsAgreementState.Undefined,
    val firstTimeAppOpened: Instant? = null,
)
