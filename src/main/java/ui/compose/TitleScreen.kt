package ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.theme.AppTheme

/** A screen that shows its title (and a back button), for destinations whose body comes later. */
@Composable
fun TitleScreen(title: String, navController: NavController) {
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(AppTheme.spacing.medium)) {
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
        }
        Text(title, style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
    }
}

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
