/*
 * Provides the Agree and Disagree buttons and the disclaimer text with links shown above them.
 * TermsButtons passes each tap straight to a TermsActions callback. TermsDisclaimer fills the
 * disclaimer string's two format arguments with the characters of code 0 and 1. It then rebuilds
 * the text one character at a time, putting the matching link's label, as a clickable span, in
 * place of each of those characters.
 */
package terms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import app.onboarding.TermsActions
import app.ui.Link
import app.ui.theme.AppTheme
import com.evbeno.android.R

/** Agree (primary) and Disagree (text) buttons of the terms content. */
@Composable
fun TermsButtons(actions: TermsActions, modifier: Modifier = Modifier) {
    // Both buttons are full width with small spacing; Agree is the filled button, and Disagree is
    // plain text in the secondary color.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        Button(
            onClick = actions.onAgreeButtonClick,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.buttonBackground,
                contentColor = AppTheme.colors.buttonContent,
            ),
        ) { Text(stringResource(R.string.terms_agree_cta), style = AppTheme.typography.button) }
        TextButton(onClick = actions.onDisagreeClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.terms_disagree_cta), color = AppTheme.colors.secondaryText)
        }
    }
}

/** The disclaimer text with its terms and privacy links; a link opens in the browser. */
@Composable
fun TermsDisclaimer() {
    // The context is captured during composition and used later by the link tap callbacks.
    val context = LocalContext.current
    // The array order is the lookup key: index 0 is terms and index 1 is privacy, matching the
    // character codes placed in the template below.
    val links = arrayOf(
        Link(stringResource(R.string.about_terms_cta), stringResource(R.string.terms_url)),
        Link(stringResource(R.string.about_privacy_cta), stringResource(R.string.privacy_url)),
    )
    // The two arguments mark where each link goes, so the link labels can be styled and made
    // clickable separately from the rest of the text.
    val template = stringResource(R.string.terms_disclaimer, "\u0000", "\u0001")
    val linkStyle = TextLinkStyles(SpanStyle(color = AppTheme.colors.linkText, textDecoration = TextDecoration.Underline))
    val text = buildAnnotatedString {
        // Each character is looked up by its code: code 0 gives the terms link, code 1 the privacy
        // link, and every other code gets null from getOrNull and is appended unchanged.
        template.forEach { c ->
            val link = links.getOrNull(c.code)
            // The span's tag is the URL; tapping the label calls TermsDialogCallback with the
            // context and that URL.
            if (link == null || c.code > 1) append(c) else withLink(
                LinkAnnotation.Clickable(link.url, linkStyle) { TermsDialogCallback(context, link.url) }
            ) { append(link.text) }
        }
    }
    Text(text, textAlign = TextAlign.Center, style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
}
