/*
 * Draws a screen's title bar as one row: a back button that forwards to the activity's back
 * dispatcher, a title that takes the free width, and then the caller's action slot at the end.
 */
package app.ui2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme

object AppScreens {
    /** A screen's top bar, as the settings screen draws its own: back (the system's back), the title and the screen's actions. */
    @Composable
    @JvmStatic
    fun TitleBar(title: String, modifier: Modifier = Modifier, actions: @Composable RowScope.() -> Unit = {}) {
        // This is null when no dispatcher owner is provided, and then the safe calls make the back
        // click do nothing.
        val back = LocalOnBackPressedDispatcherOwner.current
        Row(modifier.fillMaxWidth().padding(AppTheme.spacing.small), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { back?.onBackPressedDispatcher?.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
            }
            // Weight 1 gives the title all the width left after the back button and the actions
            // are measured, which pushes the actions to the end.
            Text(title, Modifier.weight(1f), style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
            actions()
        }
    }
}
