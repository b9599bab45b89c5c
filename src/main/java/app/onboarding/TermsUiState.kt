package app.onboarding

/** The terms screen's state is TermsState(answerGiven). */
typealias TermsUiState = TermsState
