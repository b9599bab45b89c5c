/*
 * Shows the app's open-source libraries: LicensesScreen loads the aboutlibraries data in a
 * coroutine, lists one card per library and hands clicks to the actions; LicenseDialog shows one
 * library's first licence as plain text parsed from HTML.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import app.licenses.AboutLibrariesLoader
import app.licenses.LicensesActions
import app.licenses.LicensesState
import app.ui.theme.AppTheme
import com.evbeno.android.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library

/**
 * The licenses screen (compiled form: app/licenses/LicensesContent.java for the titled bar,
 * app/ui/ScreenContent.kt kind 6 for the list): the libraries loaded from the aboutlibraries
 * data, one row each; a row click goes to [LicensesActions.handleGeneralLibraryClick].
 */
@Composable
fun LicensesScreen(state: LicensesState, actions: LicensesActions, contentPadding: PaddingValues = PaddingValues()) {
    val context = LocalContext.current
    // produceState starts at state.libraries and replaces it with the loader's result; the load
    // restarts whenever state.libraries or context changes.
    val libraries by produceState<Libs?>(state.libraries, context) { value = AboutLibrariesLoader(context).load() }
    Column(Modifier.fillMaxSize().background(AppTheme.colors.background).padding(contentPadding)) {
        // A fixed bar outside the list keeps the back button reachable while the list scrolls.
        Row(Modifier.fillMaxWidth().padding(AppTheme.spacing.small), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = actions.onBackButtonClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = AppTheme.colors.primaryText)
            }
            Text(stringResource(R.string.licenses_title), style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
        }
        // LazyColumn composes only the visible cards, spaced 2dp apart.
        LazyColumn(Modifier.padding(horizontal = AppTheme.spacing.medium), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // orEmpty covers a null Libs, so until loading completes only the bar shows.
            items(libraries?.libraries.orEmpty()) { library ->
                LibraryItem(library) { actions.handleGeneralLibraryClick(library) }
            }
        }
    }
}

/** One library: name and version, its developers and its licences. */
@Composable
private fun LibraryItem(library: Library, onClick: () -> Unit) {
    // Order matters: background first fills the card, then clickable before padding makes the
    // whole padded card the tap area.
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.cardBackground).clickable(onClick = onClick).padding(AppTheme.spacing.medium)) {
        Row {
            Text(library.name, Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
            // A missing version shows as empty text.
            Text(library.artifactVersion.orEmpty(), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
        }
        // Developers without a name are skipped and the rest joined with ", ": names A and B give
        // "A, B".
        Text(library.developers.mapNotNull { it.name }.joinToString(), style = AppTheme.typography.bodySmall, color = AppTheme.colors.secondaryText)
        // Licence names are joined the same way, in the primary colour.
        Text(library.licenses.joinToString { it.name }, style = AppTheme.typography.bodySmall, color = AppTheme.colors.primary)
    }
}

/** The licence text of [library]'s first licence, its newlines as HTML breaks. */
@Composable
fun LicenseDialog(library: Library, onDismiss: () -> Unit) {
    // Newlines become <br /> because HTML parsing folds plain newlines into spaces: "a\nb" then
    // shows on two lines. A library with no licences gives an empty body.
    val content = library.licenses.firstOrNull()?.licenseContent.orEmpty().replace("\n", "<br />")
    // Tapping outside and the OK button both call onDismiss; the body scrolls for long texts, and
    // toString keeps only plain text.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(library.name) },
        text = {
            Text(
                HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                Modifier.verticalScroll(rememberScrollState()),
            )
        },
    )
}
