/*
 * Draws the settings screen from a SettingsState and sends every tap to a callback in
 * SettingsActions, keeping no state of its own. A fixed top row with the back button and title
 * sits above a scrolling column, so only the list scrolls. SettingsCard and SettingsButton draw
 * each entry as clickable Text in theme colors. Which entries appear depends on two state fields:
 * isPermissionDisabled adds the highlighted banner, and the Development environment adds the Debug
 * section.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.info.AppEnvironment
import app.ui.theme.AppTheme
import com.evbeno.android.R

/**
 * The settings screen: top bar with back button and title (compiled form: SettingsContent.java),
 * then the list (compiled form: app/ui/ScreenContent.kt, settings branch): the complete-setup
 * banner while a permission is missing, the share card, the About, Rate and Contact-support
 * buttons, and a Debug section in development builds.
 */
@Composable
fun SettingsScreen(state: SettingsState, actions: SettingsActions, contentPadding: PaddingValues = PaddingValues()) {
    // Background comes before the content padding, so the background fills the insets while the
    // content stays inside them.
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(contentPadding)) {
        // This row is outside the scrolling column below, so the back button and title stay
        // visible while the list scrolls.
        Row(Modifier.fillMaxWidth().padding(AppTheme.spacing.small), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = actions.onBackButtonClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
            }
            Text(stringResource(R.string.settings_title), style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
        }
        // verticalScroll comes before padding, so the large padding is part of the scrolled
        // content instead of a fixed margin around it.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(AppTheme.spacing.large),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        ) {
            // The banner shows only while isPermissionDisabled is true; highlighted makes
            // SettingsCard use the primary color with buttonContent text.
            if (state.isPermissionDisabled) {
                SettingsCard(stringResource(R.string.settings_banner), actions.onCompleteSetupClick, highlighted = true)
            }
            SettingsCard(stringResource(R.string.settings_share_cta), actions.onShareAppClick)
            // The three buttons share one clipped column: the clip rounds only the outer corners
            // of the group, and the 1 dp gaps between their card backgrounds let the screen
            // background show through as thin divider lines.
            Column(Modifier.clip(MaterialTheme.shapes.medium), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                SettingsButton(stringResource(R.string.settings_about_cta), actions.onAboutButtonClick)
                SettingsButton(stringResource(R.string.settings_rate_cta), actions.onRateAppClick)
                SettingsButton(stringResource(R.string.settings_contact_support), actions.onContactSupportClick)
            }
            // Only the Development environment gets this section; debugInformation is printed with
            // toString when set, and nothing is shown while it is null.
            if (state.environment == AppEnvironment.Development) {
                Text("Debug", Modifier.padding(top = AppTheme.spacing.large), style = AppTheme.typography.subtitle)
                Column(Modifier.clip(MaterialTheme.shapes.medium)) {
                    SettingsButton("Open Youtube Player", actions.onDebugYouTubePlayerClick)
                }
                state.debugInformation?.let {
                    Text(it.toString(), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
                }
            }
        }
    }
}

/** One entry of the settings list. */
@Composable
fun SettingsButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first; clickable comes before padding, so the whole row, padding
    // included, takes the tap.
    Text(
        text,
        modifier.fillMaxWidth().background(AppTheme.colors.cardBackground).clickable(onClick = onClick).padding(AppTheme.spacing.medium),
        style = AppTheme.typography.body,
        color = AppTheme.colors.primaryText,
    )
}

/** A card on top of the settings list (the complete-setup banner, the share card). */
@Composable
private fun SettingsCard(text: String, onClick: () -> Unit, highlighted: Boolean = false) {
    // Clip comes before background and clickable, so both the fill and the touch ripple take the
    // rounded shape.
    Text(
        text,
        Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(if (highlighted) AppTheme.colors.primary else AppTheme.colors.cardBackground)
            .clickable(onClick = onClick)
            .padding(AppTheme.spacing.large),
        style = AppTheme.typography.subtitle,
        color = if (highlighted) AppTheme.colors.buttonContent else AppTheme.colors.primaryText,
    )
}
