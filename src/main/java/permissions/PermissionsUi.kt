/*
 * Lays out the permission list in two hosts: a modal sheet with a centred title and subtitle, and
 * a full screen with a close bar above a scrolling body. Both use PermissionsList, which draws one
 * switch row per entry and reports taps through onItemClicked. Grant status comes only from state.
 */
package permissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import colors.LocalColors
import com.evbeno.android.R
import spacing.LocalSpacing
import typography.LocalTypography

/** The permissions sheet (compiled form: ModalBottomSheetLambda kind 0): title, subtitle, list. */
@Composable
fun PermissionsModal(state: PermissionsState, actions: PermissionsActions) {
    // The padding is applied first, so the 70% height is measured inside it.
    Column(
        Modifier.padding(LocalSpacing.current.extraLarge).fillMaxHeight(0.7f),
        Arrangement.spacedBy(LocalSpacing.current.large),
        Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.permissions_modal_title), textAlign = TextAlign.Center, style = LocalTypography.current.title)
        Text(stringResource(R.string.permissions_modal_subtitle), color = LocalColors.current.secondaryText, textAlign = TextAlign.Center)
        // This spacer adds to the large spacing the column already puts on each side of it.
        Spacer(Modifier.height(LocalSpacing.current.extraLarge))
        // The list also gets a 0.7 height fraction, so it takes only part of the height the column
        // offers it.
        PermissionsList(state, actions, Modifier.fillMaxHeight(0.7f))
    }
}

/** The permissions screen: a title bar with a close button over the scrolling body. */
@Composable
fun PermissionsScreen(state: PermissionsState, actions: PermissionsActions) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(LocalSpacing.current.small), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = actions.onCloseClick) { Icon(Icons.Filled.Close, contentDescription = "Close") }
            Text(stringResource(R.string.permissions_title), style = LocalTypography.current.title)
        }
        // The padding is empty because the bar above sits in this same column, so the body needs
        // no inset of its own.
        PermissionsBody(PaddingValues(), state, actions)
    }
}

/** The permissions screen body (compiled form: ModalBottomSheetLambda other kinds). */
@Composable
fun PermissionsBody(paddingValues: PaddingValues, state: PermissionsState, actions: PermissionsActions) {
    // The scroll comes before the padding, so the padding scrolls with the content instead of
    // staying fixed.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(paddingValues)
            .padding(horizontal = LocalSpacing.current.extraLarge),
        Arrangement.spacedBy(LocalSpacing.current.small),
    ) {
        Text(stringResource(R.string.permissions_modal_subtitle), color = LocalColors.current.secondaryText, textAlign = TextAlign.Start)
        PermissionsList(state, actions)
    }
}

/** One row per permission, with a switch that shows whether it is granted; a tap asks for it. */
@Composable
fun PermissionsList(state: PermissionsState, actions: PermissionsActions, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), Arrangement.spacedBy(LocalSpacing.current.small)) {
        // Each entry gives a permission key and whether that permission is granted.
        state.permissions.forEach { (permission, granted) ->
            Row(
                Modifier.fillMaxWidth().toggleable(granted) { actions.onItemClicked(permission) }.padding(LocalSpacing.current.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the key Exemption gets the battery label. Every other key is shown with the
                // notifications label.
                val label = if (permission == "Exemption") R.string.permissions_battery else R.string.permissions_notifications
                Text(stringResource(label), Modifier.weight(1f), style = LocalTypography.current.body)
                // The switch has no handler of its own, so the row handles each tap once.
                Switch(checked = granted, onCheckedChange = null)
            }
        }
    }
}
