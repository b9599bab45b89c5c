package ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

/** A bottom sheet body that shows its title, for sheets whose body comes later. */
@Composable
fun TitleSheet(title: String) {
    Text(
        title,
        Modifier.fillMaxWidth().padding(AppTheme.spacing.large),
        style = AppTheme.typography.subtitle,
        color = AppTheme.colors.primaryText,
    )
}
