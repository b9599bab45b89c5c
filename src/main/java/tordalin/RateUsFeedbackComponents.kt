/*
 * Provides the building blocks of the rate-us feedback sheet: back and close icon buttons, a
 * five-star row, the message field and the send button. None of them keeps state; values come in
 * as parameters and changes go out through callbacks. The field's checks and CLOSE_TO_LIMIT both
 * go by FEEDBACK_MESSAGE_LIMIT from the view model's companion, so a new limit moves the warning
 * threshold with it.
 */
package tordalin

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.evbeno.android.R
import tordalin.RateUsFeedbackViewModel.Companion.FEEDBACK_MESSAGE_LIMIT

/** Messages this close to the limit get the "close to limit" helper text. */
private const val CLOSE_TO_LIMIT = FEEDBACK_MESSAGE_LIMIT - 50

/**
 * An arrow icon in primaryText with the description "Back"; the tap is passed to onClick.
 */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
    }
}

@Composable
fun CloseButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = "Close", tint = AppTheme.colors.primaryText)
    }
}

/** Five stars; the first [rating] are lit, a tap on one calls [onRatingChange] with its number. */
@Composable
fun RatingStars(rating: Int, onRatingChange: (Int) -> Unit, modifier: Modifier = Modifier) {
    Row(modifier) {
        // Stars are numbered 1 to 5. With rating 3, stars 1 to 3 are tinted warning and 4 and 5
        // disabled; a rating of 0 lights none. A tap reports the star's number even when it equals
        // the current rating.
        for (star in 1..5) {
            IconButton(onClick = { onRatingChange(star) }) {
                Icon(
                    Icons.Filled.Star,
                    contentDescription = stringResource(R.string.rate_us_star_description, star),
                    tint = if (star <= rating) AppTheme.colors.warning else AppTheme.colors.disabled,
                )
            }
        }
    }
}

/** The message field; its helper text tells an empty, a filled, a nearly full and a too long message apart. */
@Composable
fun FeedbackTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    helperTextEmpty: String,
    helperTextFilled: String,
    helperTextCloseToLimit: String,
    helperTextOverLimit: String,
) {
    // With a limit L, a length from L - 50 up to L shows the close-to-limit text, and L + 1 or
    // more shows the over-limit text.
    val overLimit = value.length > FEEDBACK_MESSAGE_LIMIT
    // The checks run in order: an empty message wins first, and over-limit is checked before
    // close-to-limit, because every over-limit length also passes the close-to-limit check.
    val helperText = when {
        value.isEmpty() -> helperTextEmpty
        overLimit -> helperTextOverLimit
        value.length >= CLOSE_TO_LIMIT -> helperTextCloseToLimit
        else -> helperTextFilled
    }
    // The helper line ends with a counter, such as "(120/L)". The field is marked as an error only
    // once the message is over the limit, not while it is near it.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(placeholder) },
        supportingText = { Text("$helperText (${value.length}/$FEEDBACK_MESSAGE_LIMIT)") },
        isError = overLimit,
        minLines = 3,
    )
}

@Composable
fun SendButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // enabled is passed straight through, so the caller decides when sending is allowed.
    Button(onClick = onClick, modifier = modifier.fillMaxWidth(), enabled = enabled) {
        Text(text)
    }
}
