/*
 * Composable parts of the feedback sheet, written as ColumnScope extensions for use inside a
 * column. The header and the body both read RateUsFeedbackState and send each user input back
 * through RateUsFeedbackActions, so they hold no state of their own.
 */
package tordalin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import com.evbeno.android.R

// Header row: back button, a scaled-down read-only rating and the close button.
@Composable
fun ColumnScope.RateUsFeedbackHeader(
    actions: RateUsFeedbackActions,
    state: RateUsFeedbackState,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(onClick = actions.onBackButtonClick)
        RatingStars(
            rating = state.rating.rawValue,
            modifier = Modifier.scale(0.5f),
            onRatingChange = {},
        )
        CloseButton(onClick = actions.onCloseButtonClick)
    }
}

/**
 * Body of the sheet: the message field, then the send button pushed to the bottom.
 */
@Composable
fun ColumnScope.RateUsFeedbackContent(
    state: RateUsFeedbackState,
    actions: RateUsFeedbackActions,
) {
    // All four helper strings are passed in; which one appears is decided inside
    // FeedbackTextField.
    FeedbackTextField(
        value = state.feedbackMessage,
        onValueChange = actions.onFeedbackMessageChange,
        placeholder = stringResource(R.string.rate_us_feedback_placeholder),
        helperTextEmpty = stringResource(R.string.rate_us_feedback_helper_text_empty),
        helperTextFilled = stringResource(R.string.rate_us_feedback_helper_text_filled),
        helperTextCloseToLimit = stringResource(R.string.rate_us_feedback_helper_text_close_to_limit),
        helperTextOverLimit = stringResource(R.string.rate_us_feedback_helper_text_over_limit),
    )
    // The weighted spacer takes the column's leftover height, which pushes the send button to the
    // bottom.
    Spacer(modifier = Modifier.weight(1f))
    // imePadding keeps the button above the on-screen keyboard. Disabling it while loading stops a
    // second submission while one is being sent.
    SendButton(
        text = stringResource(R.string.rate_us_feedback_send_cta),
        onClick = actions.onSendFeedbackClick,
        modifier = Modifier.imePadding(),
        enabled = !state.loading,
    )
}
