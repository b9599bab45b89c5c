package adblock

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme

/** The about dialog's body: its text. */
@Composable
fun AboutDialogComposables(state: String) {
    Text(state, style = AppTheme.typography.body)
}
