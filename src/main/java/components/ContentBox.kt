/*
 * Holds one composable: a text button labelled with the tutorial-open string, in the button style
 * and the primary colour, which calls onClick when pressed.
 */
package components

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.evbeno.android.R

object ContentBox {
    /** The YouTube tutorial's action button, in its title bar. */
    @Composable
    @JvmStatic
    fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
        // The caller's modifier goes to the button itself, so it sets the button's size and
        // placement.
        TextButton(onClick = onClick, modifier = modifier) {
            Text(stringResource(R.string.youtube_tutorial_open_cta), style = AppTheme.typography.button, color = AppTheme.colors.primary)
        }
    }
}
