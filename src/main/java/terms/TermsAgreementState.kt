// shared-gap: features
package terms

/** The user's answer to the terms: none yet, agreed or refused. */
enum class TermsAgreementState { Undefined, Agreed, Disagreed }
