/*
 * Wraps disclaimer content in a full-width rounded box that scrolls vertically when the text is
 * taller than the space it is given.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/** A rounded, scrollable box on the input background that holds disclaimer text. */
@Composable
fun DisclaimerContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // Modifier order matters here: the background comes before verticalScroll, so it stays still,
    // and the padding comes after it, so the padding scrolls with the text.
    Box(
        modifier
            .fillMaxWidth()
            .background(AppTheme.colors.inputBackground, RoundedCornerShape(8.dp))
            .verticalScroll(rememberScrollState())
            .padding(AppTheme.spacing.small),
    ) { content() }
}
