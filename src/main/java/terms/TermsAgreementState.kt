package terms

/**
 * The user's answer to the terms: Undefined until the terms screen is answered. HomeState,
 * app.user.User and the decompiled home collectors (as app.user.UserStatus) all use this enum.
 */
enum class TermsAgreementState { Undefined, Agreed, Disagreed }
