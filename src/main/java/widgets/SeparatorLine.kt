package widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import colors.LocalAppColors

/** A thin line in the divider colour. */
@Composable
fun SeparatorLine(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier, color = LocalAppColors.current.divider)
}
