package app.dialog

/**
 * What terms.TermsStateObserver hands each terms state to. Only the show call is known; no file
 * implements or creates a DialogState.
 */
interface DialogState {
    fun show(state: Any?)
}
