/*
 * Builds a deferred composable for a padded row whose left column stacks a one-line title, an
 * optional subtitle of up to three lines and a caller-supplied footer, with caller content to the
 * right. Padding and gaps come from LocalSpacing and the subtitle style from LocalAppTypography,
 * both read only when the returned lambda composes.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import spacing.LocalSpacing
import typography.LocalAppTypography

/**
 * A row with a title, an optional subtitle and [footer] stacked on the left, and [content] on the
 * right.
 */
fun titledContent2(
    content: @Composable RowScope.() -> Unit,
    title: String,
    subtitle: String?,
    footer: @Composable ColumnScope.() -> Unit,
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(LocalSpacing.current.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the column all the width left after content is measured, so a long
        // title ellipsizes instead of pushing content out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.textSpacing),
        ) {
            Text(
                text = title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // A null subtitle emits nothing, so no extra textSpacing gap appears between the title
            // and the footer.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = LocalAppTypography.current.subtitle,
                )
            }
            // The footer stays inside the column under the texts, while content follows as the
            // row's last child.
            footer()
        }
        content()
    }
}
