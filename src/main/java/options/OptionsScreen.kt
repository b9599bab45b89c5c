/*
 * Draws the filter switches and turns taps into OptionsActions calls. Each row reads its Feature
 * from state.features and, when tapped, sends a copy with enabled flipped. Rows keep no state of
 * their own, so a switch moves only when new state arrives. An Advanced title and a clickable
 * YouTube option follow the filters.
 */
package options

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.ShowAdsSetting
import app.feature.state.Feature
import app.ui.theme.AppTheme
import com.evbeno.android.R
import filter.BlockFilter

/**
 * The advanced settings (compiled form: app/ui/ScreenContent.kt kind 1): one switch per filter
 * (ads only while ShowAdsSetting.enabled), then the "Advanced" title and the YouTube option.
 */
@Composable
fun OptionsScreen(state: OptionsState, actions: OptionsActions) {
    // The outer column fills the screen so the background covers all of it, and the back button
    // stays out of the scrolling part.
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        IconButton(onClick = actions.onBackButtonClick, modifier = Modifier.padding(AppTheme.spacing.small)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
        }
        // The scroll is applied before the padding, so the side padding scrolls along with the
        // content.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(horizontal = AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            // The large clip rounds only the group's outer corners. The 2dp gaps between the card
            // rows show the screen background.
            Column(Modifier.clip(MaterialTheme.shapes.large), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Rows appear in this order: ads, popups, cookies, malicious sites. With the
                // setting off, the group starts at popups.
                if (ShowAdsSetting.enabled) {
                    OptionRow(BlockFilter.Ads, R.string.option_ads_title, R.string.option_ads_subtitle, state, actions)
                }
                OptionRow(BlockFilter.Popups, R.string.option_popups_title, R.string.option_popups_subtitle, state, actions)
                OptionRow(BlockFilter.Cookies, R.string.option_cookies_title, R.string.option_cookies_subtitle, state, actions)
                OptionRow(
                    BlockFilter.MaliciousSites, R.string.option_malicious_sites_title,
                    R.string.option_malicious_sites_subtitle, state, actions,
                )
            }
            Text(
                stringResource(R.string.options_advanced_title),
                Modifier.padding(vertical = AppTheme.spacing.small),
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.primaryText,
            )
            // clip and background come before clickable, so the ripple stays inside the rounded
            // card. padding comes last, so the whole card is the touch target.
            Text(
                stringResource(R.string.youtube_tutorial_title),
                Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)
                    .background(AppTheme.colors.cardBackground)
                    .clickable(onClick = actions.onYouTubeOptionClick)
                    .padding(AppTheme.spacing.medium),
                style = AppTheme.typography.body,
                color = AppTheme.colors.primaryText,
            )
        }
    }
}

/** One filter: title, subtitle and a switch; a tap flips the filter's stored state (ActionThunk 0). */
@Composable
private fun OptionRow(filter: BlockFilter, title: Int, subtitle: Int, state: OptionsState, actions: OptionsActions) {
    // A filter missing from state.features gives null. Its switch then shows off and the row is
    // disabled, so taps do nothing.
    val feature = state.features[filter] as Feature?
    Row(
        Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground)
            .toggleable(feature?.enabled == true, enabled = feature != null) {
                // For example, a Feature with enabled = false is sent as a copy with enabled =
                // true, and its other fields stay as they were.
                feature?.let { actions.updateFeatureState(it.copy(enabled = !it.enabled)) }
            }
            .padding(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the texts take the leftover width, which pushes the switch to the end.
        Column(Modifier.weight(1f)) {
            Text(stringResource(title), style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
            Text(stringResource(subtitle), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
        }
        // With onCheckedChange null, the switch does no click handling of its own. Taps go through
        // the row's toggleable, and enabled matches the row's.
        Switch(checked = feature?.enabled == true, onCheckedChange = null, enabled = feature != null)
    }
}
