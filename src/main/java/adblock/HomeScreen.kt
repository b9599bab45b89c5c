/*
 * Draws the home screen from HomeState and passes every tap to a HomeActions callback, with no
 * state of its own. A column holds the top bar and a ConstraintLayout below it. In the
 * ConstraintLayout, the status text, power button and ads-blocked count form one group placed by
 * FadeConstraints. The banner is placed by BannerConstraints and the advanced-settings button by
 * EdgeConstraints.
 */
package adblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.theme.AppTheme
import blocker.model.ConnectedState
import blocker.model.ConnectingState
import com.evbeno.android.R

/**
 * The home screen (decompiled form: app/ui/ScreenContent.kt kind 3, a ConstraintLayout with the Banner, Edge and
 * Fade constraints): top bar with logo and settings action; the status and the power
 * button 30% down the screen (FadeConstraints); the ads-blocked count, and the banner below it,
 * shown while blocking is on or something was blocked (BannerConstraints); the advanced-settings
 * button at the bottom edge (EdgeConstraints).
 */
@Composable
fun HomeScreen(state: HomeState, actions: HomeActions, contentPadding: PaddingValues = PaddingValues()) {
    // status is read once and drives the title text, its colour and the power button, so all three
    // agree within one composition.
    val status = state.adBlockingState.status
    // The caller's content padding is applied before the large theme spacing, so the two add up.
    Column(
        Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(contentPadding)
            .padding(AppTheme.spacing.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Both logo icons have null content descriptions, so screen readers skip them and
            // announce only the settings button.
            Icon(painterResource(R.drawable.ic_logo), contentDescription = null, Modifier.size(32.dp), tint = AppTheme.colors.primary)
            Spacer(Modifier.size(AppTheme.spacing.small))
            Icon(painterResource(R.drawable.ic_logo_text), contentDescription = null, Modifier.size(96.dp, 24.dp), tint = AppTheme.colors.primaryText)
            // The weighted spacer takes all leftover width, which pushes the settings button to
            // the row's end whatever the logo sizes.
            Spacer(Modifier.weight(1f))
            IconButton(onClick = actions.onSettingsButtonClick) {
                Icon(Icons.Filled.Settings, contentDescription = stringResource(R.string.accessibility_settings), tint = AppTheme.colors.primaryText)
            }
        }
        // weight(1f) gives the ConstraintLayout the height left under the top bar, so its
        // constraints place children within that space.
        ConstraintLayout(Modifier.fillMaxWidth().weight(1f)) {
            // BannerConstraints receives the center and edge refs, so all three refs exist before
            // the children that constrain against them.
            val center = createRef()
            val banner = createRef()
            val edge = createRef()
            Column(Modifier.constrainAs(center, FadeConstraints), horizontalAlignment = Alignment.CenterHorizontally) {
                // ConnectedState and ConnectingState have their own texts. Any other status whose
                // code equals PAUSED (3) shows the paused text, formatted with snoozeDuration's
                // toString(). Every remaining status shows the off text. Only ConnectedState
                // colours the title with success.
                Text(
                    text = when (status) {
                        is ConnectedState -> stringResource(R.string.home_status_on)
                        is ConnectingState -> stringResource(R.string.home_status_connecting)
                        else -> if (status.code == PAUSED) stringResource(R.string.home_status_paused, state.snoozeDuration.toString())
                        else stringResource(R.string.home_status_off)
                    },
                    style = AppTheme.typography.title,
                    color = if (status is ConnectedState) AppTheme.colors.success else AppTheme.colors.primaryText,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.size(AppTheme.spacing.large))
                // The button gets only a boolean, so connecting and paused both draw it as off.
                PowerButton(on = status is ConnectedState, onClick = actions.onPowerButtonClick)
                Spacer(Modifier.size(AppTheme.spacing.medium))
                // adsBlocked is the format argument of home_ads_blocked.
                Text(
                    stringResource(R.string.home_ads_blocked, state.adBlockingState.adsBlocked),
                    style = AppTheme.typography.subtitle,
                    color = AppTheme.colors.primaryText,
                )
            }
            // HomeBanner takes only a modifier, so any effect of HomeState on the banner comes
            // through BannerConstraints, the only place the state is passed in.
            HomeBanner(Modifier.constrainAs(banner, BannerConstraints(center, edge, state)))
            // fillMaxWidth comes before constrainAs, so the button spans the layout's width at the
            // spot EdgeConstraints gives it.
            OutlinedButton(onClick = actions.onAdvancedSettingsClick, modifier = Modifier.fillMaxWidth().constrainAs(edge, EdgeConstraints)) {
                Text(stringResource(R.string.options_advanced_title), color = AppTheme.colors.primaryText)
            }
        }
    }
}

/** ConnectionState.code of blocker.model.PausedState. */
private const val PAUSED = 3

/** The round power button: filled green while blocking is on, outlined grey while off. */
@Composable
fun PowerButton(on: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The same label serves as the visible text and as the semantics description.
    val label = stringResource(R.string.home_power_cta)
    // on picks the fill, content and border colours together. When on, the fill and border are
    // primary. When off, the fill is surface, the border uses the border colour and the content is
    // disabled. The clickable Surface overload makes the whole 160 dp circle the touch target.
    Surface(
        onClick = onClick,
        modifier = modifier.size(160.dp).semantics { contentDescription = label },
        shape = CircleShape,
        color = if (on) AppTheme.colors.primary else AppTheme.colors.surface,
        contentColor = if (on) AppTheme.colors.buttonContent else AppTheme.colors.disabled,
        border = androidx.compose.foundation.BorderStroke(4.dp, if (on) AppTheme.colors.primary else AppTheme.colors.border),
    ) {
        // Box centres the label in the circle. The text takes Surface's contentColor unless
        // buttonBold sets its own colour.
        Box(contentAlignment = Alignment.Center) { Text(label, style = AppTheme.typography.buttonBold) }
    }
}

/** The banner under the power button and the ads-blocked count. */
@Composable
fun HomeBanner(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its constraint placement is kept, and the width, card
    // background and padding are added after it.
    Column(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
            .padding(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        // The banner shows one fixed string and reads nothing from HomeState.
        Text(stringResource(R.string.home_banner), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText, textAlign = TextAlign.Center)
    }
}
