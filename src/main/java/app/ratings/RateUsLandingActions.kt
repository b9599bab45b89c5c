/*
 * Holds the landing screen callbacks; contentType 0 in RateUsLandingContent wires
 * onDisableFeedback.
 */
package app.ratings

internal data class RateUsLandingActions(
    val onRatingChange: (Int) -> Unit,
    val onCloseButtonClick: () -> Unit,
    val onDisableFeedback: () -> Unit,
)
