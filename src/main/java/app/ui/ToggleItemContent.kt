package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import colors.Accent
import colors.LocalAppColors

/**
 * Trailing switch for a preference row.
 *
 * @param onClick Called with the new checked state.
 * @param checked Whether the switch is checked.
 * @param enabled Whether the switch can be toggled.
 */
fun toggleItemContent(
    onClick: (Boolean) -> Unit,
    checked: Boolean,
    enabled: Boolean,
): @Composable RowScope.() -> Unit = {
    Switch(
        checked = checked,
        onCheckedChange = onClick,
        enabled = enabled,
        colors = SwitchDefaults.colors().copy(
            checkedTrackColor = Accent,
            uncheckedThumbColor = LocalAppColors.current.uncheckedThumb,
            uncheckedTrackColor = LocalAppColors.current.uncheckedTrack,
            uncheckedBorderColor = LocalAppColors.current.uncheckedTrack,
        ),
    )
}
