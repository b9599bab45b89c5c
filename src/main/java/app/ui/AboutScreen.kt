/*
 * Lays out the About screen from AboutState and AboutActions: a back button fixed at the top, then
 * a scrolling centred column whose links call one action callback each; only the version row reads
 * from state.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.about.AboutActions
import app.about.AboutState
import app.ui.theme.AppTheme
import com.evbeno.android.R

/**
 * The About screen (compiled form: app/ui/AboutContent.kt kind 2 inside ScreenContent kind 5):
 * logo, divider, message and support e-mail, the terms, privacy and licenses links, and the
 * version row with the installed version.
 */
@Composable
internal fun AboutScreen(state: AboutState, actions: AboutActions, contentPadding: PaddingValues = PaddingValues()) {
    // The background comes before the padding, so the colour fills the whole screen while content
    // stays inside contentPadding.
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(contentPadding)) {
        // The back button sits outside the scrolling column, so it stays visible while the rest
        // scrolls.
        IconButton(onClick = actions.onBackButtonClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
        }
        // Scroll comes before padding, so the large padding scrolls with the content instead of
        // framing a fixed viewport.
        Column(
            Modifier.verticalScroll(rememberScrollState()).padding(AppTheme.spacing.large),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The null content description keeps screen readers from announcing the decorative
            // logo.
            Image(painterResource(R.drawable.ic_logo), contentDescription = null, Modifier.size(72.dp))
            HorizontalDivider(color = AppTheme.colors.divider)
            Text(
                stringResource(R.string.about_message),
                color = AppTheme.colors.secondaryText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodySmall,
            )
            // The address text itself is the tap target; the callback takes no argument, so its
            // handler must know the address on its own.
            Text(
                stringResource(R.string.common_support_email),
                Modifier.clickable(onClick = actions.onSupportEmailClick),
                color = AppTheme.colors.primary,
                textDecoration = TextDecoration.Underline,
                style = AppTheme.typography.bodySmall,
            )
            // The inner column groups the rows without the outer medium spacing, so they sit flush
            // and span the full width.
            Column(Modifier.fillMaxWidth()) {
                AboutRow(stringResource(R.string.about_terms_cta), onClick = actions.onTermsAndConditionsClick)
                AboutRow(stringResource(R.string.about_privacy_cta), onClick = actions.onPrivacyPolicyClick)
                AboutRow(stringResource(R.string.about_licenses_cta), onClick = actions.onLicensesClick)
                // The only row with a value and no click handler.
                AboutRow(stringResource(R.string.about_version_field), value = state.appVersion.name)
            }
        }
    }
}

/** A row of the About list: a link, or a label with its value. */
@Composable
private fun AboutRow(label: String, value: String? = null, onClick: (() -> Unit)? = null) {
    // Clickable is added only for link rows, so the version row has no click semantics; it
    // precedes padding, so the padded area is tappable too.
    Row(
        Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label takes the remaining width and stays on one line, so a long label cannot push
        // the value off the row.
        Text(label, Modifier.weight(1f), maxLines = 1, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
        // Link rows pass no value, so only their label shows.
        if (value != null) Text(value, style = AppTheme.typography.body, color = AppTheme.colors.secondaryText)
    }
}
