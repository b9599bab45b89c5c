/*
 * Shows the onboarding terms screen: it provides the given TermsActions through LocalTermsActions
 * to everything composed inside, then draws a centered title and the shared TermsDialogContent in
 * one scrolling column. The dialog route shows the same TermsDialogContent, so the two differ only
 * in this title, the background and the padding. Reading LocalTermsActions where no provider is
 * present fails with the error in its default.
 */
package terms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.onboarding.TermsActions
import app.ui.theme.AppTheme
import com.evbeno.android.R

/** The terms actions of the screen being shown, for the buttons composed below it. */
val LocalTermsActions = staticCompositionLocalOf<TermsActions> { error("No TermsActions provided") }

/** The onboarding terms screen: title, then the terms content (message, disclaimer with links, buttons). */
@Composable
fun TermsScreen(actions: TermsActions, contentPadding: PaddingValues = PaddingValues()) {
    // The provider wraps the whole screen, so any composable below it can read the same actions.
    CompositionLocalProvider(LocalTermsActions provides actions) {
        // contentPadding comes before verticalScroll, so the insets stay fixed while the content
        // scrolls inside them.
        Column(
            Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background)
                .padding(contentPadding)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The extraLarge top padding sets the title apart from the top edge before the content
            // starts.
            Text(
                stringResource(R.string.terms_title),
                Modifier.padding(top = AppTheme.spacing.extraLarge),
                style = AppTheme.typography.title,
                color = AppTheme.colors.primaryText,
                textAlign = TextAlign.Center,
            )
            // The actions go in both directly and through the provider above.
            TermsDialogContent(actions)
        }
    }
}
