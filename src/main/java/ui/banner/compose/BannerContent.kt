/*
 * Lays out one numbered step inside the caller's ConstraintLayout: a clickable card of text that
 * spans the layout's width, and a round number badge drawn over the card's start. The badge is
 * constrained to the card's reference, so both must be created in the same layout scope. The
 * card's 56dp start padding leaves room for the badge.
 */
package ui.banner.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.ui.theme.AppTheme
import com.evbeno.android.R

/**
 * One step of the YouTube tutorial, the content of its ConstraintLayout: kind 0 opens a video and
 * taps Share, kind 1 chooses EvbeNo. The step's text on a card, its number over the card's start;
 * a tap runs [onClick].
 */
@Composable
fun ConstraintLayoutScope.BannerContent(onClick: () -> Unit, kind: Int) {
    // Constraint references: the card is placed against the parent, and the badge is placed
    // against the card.
    val step = createRef()
    val number = createRef()
    // One spacing value pads the card's text and offsets the badge from the card's top and start,
    // so the badge's top lines up with the text's top.
    val inset = AppTheme.spacing.medium
    Text(
        stringResource(if (kind == 0) R.string.youtube_tutorial_step_open else R.string.youtube_tutorial_step_share),
        Modifier
            .constrainAs(step) {
                // Centring between both parent edges, together with fillToConstraints below,
                // stretches the card to the full width of the layout.
                linkTo(parent.start, parent.end)
                top.linkTo(parent.top)
                width = Dimension.fillToConstraints
            }
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(start = 56.dp, top = inset, end = inset, bottom = inset),
        style = AppTheme.typography.body,
        color = AppTheme.colors.primaryText,
    )
    // The badge reads kind + 1, so kind 0 shows "1" and kind 1 shows "2"; it is drawn after the
    // card, so it sits on top.
    Text(
        "${kind + 1}",
        Modifier
            .constrainAs(number) {
                start.linkTo(step.start, inset)
                top.linkTo(step.top, inset)
            }
            .background(AppTheme.colors.primary, CircleShape)
            .padding(horizontal = 10.dp),
        style = AppTheme.typography.body,
        color = AppTheme.colors.buttonContent,
    )
}
