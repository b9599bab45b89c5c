/*
 * Bundles the feedback sheet's user callbacks into one passable object.
 */
package tordalin

data class RateUsFeedbackActions(
    val onSendFeedbackClick: () -> Unit,
    val onBackButtonClick: () -> Unit,
    val onCloseButtonClick: () -> Unit,
    val onFeedbackMessageChange: (String) -> Unit,
)
