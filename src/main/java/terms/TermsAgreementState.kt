package terms

/**
 * The user's answer to the terms: Undefined until the terms screen is answered. HomeState and
 * app.user.User use this enum.
 */
enum class TermsAgreementState { Undefined, Agreed, Disagreed }
