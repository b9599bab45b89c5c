/*
 * Arranges a bottom sheet's body as nested centred columns: the caller's header and optional
 * content above, then title, subtitle and footer in an inner padded column; spacing, colours and
 * typography come from composition locals.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.colors.LocalAppColors
import app.spacing.LocalSpacing
import app.typography.LocalAppTypography

/**
 * Body of a bottom sheet (compiled form: app/ui/TitledContent.kt): optional drag handle, header,
 * optional content, then a centred title, subtitle, a section gap and the footer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetBody(
    title: String,
    subtitle: String,
    header: @Composable ColumnScope.() -> Unit,
    footer: @Composable ColumnScope.() -> Unit,
    showDragHandle: Boolean = false,
    optionalContent: (@Composable ColumnScope.() -> Unit)? = null,
) {
    Column(
        Modifier.padding(horizontal = LocalSpacing.current.screenPadding),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When requested, the drag handle takes the first slot above the header.
        if (showDragHandle) BottomSheetDefaults.DragHandle()
        header()
        // The outer ColumnScope is passed on, so the optional content can use column modifiers
        // such as align.
        optionalContent?.invoke(this)
        // The inner column adds itemSpacing padding on every side on top of the outer gaps.
        Column(
            Modifier.padding(LocalSpacing.current.itemSpacing),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, textAlign = TextAlign.Center, style = LocalAppTypography.current.titleStyle)
            Text(subtitle, color = LocalAppColors.current.secondaryText, textAlign = TextAlign.Center)
            // spacedBy also puts gaps around the spacer: with itemSpacing 8 and sectionSpacing 16,
            // the subtitle-to-footer gap is 8 + 16 + 8 = 32.
            Spacer(Modifier.height(LocalSpacing.current.sectionSpacing))
            footer()
        }
    }
}
