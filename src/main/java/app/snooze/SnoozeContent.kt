/*
 * Draws the snooze sheet's rows in a fixed order and routes every tap through SnoozeActions, which
 * tracks the choice before snoozing.
 */
package app.snooze

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.snoozeoption.DisableOption
import app.snoozeoption.FifteenMinutesOption
import app.snoozeoption.HourOption
import app.snoozeoption.ThirtyMinutesOption
import app.ui.theme.AppTheme
import com.evbeno.android.R
import snooze.SnoozeOption
import ui.compose.TitleSheet

/**
 * The snooze sheet (compiled form: app/snooze/SnoozeHolder.java, app/sleeptimer/TimerOptionsList.kt):
 * its title and the four choices in order, 15, 30 and 60 minutes and turn off; each row hands its
 * option to [actions].
 */
@Composable
fun SnoozeContent(actions: SnoozeActions) {
    // Full-width column; the large bottom padding is the only space after the turn-off row.
    Column(Modifier.fillMaxWidth().padding(bottom = AppTheme.spacing.large)) {
        TitleSheet(stringResource(R.string.snooze_title))
        // The call order here is the order the user sees; each row pairs a label resource with its
        // option.
        SnoozeRow(stringResource(R.string.snooze_option_15_minutes), FifteenMinutesOption, actions)
        SnoozeRow(stringResource(R.string.snooze_option_30_minutes), ThirtyMinutesOption, actions)
        SnoozeRow(stringResource(R.string.snooze_option_60_minutes), HourOption, actions)
        SnoozeRow(stringResource(R.string.snooze_option_turn_off), DisableOption, actions)
    }
}

@Composable
private fun SnoozeRow(text: String, option: SnoozeOption, actions: SnoozeActions) {
    // The lambda captures this row's option, so a tap sends exactly that option to onSelect, which
    // forwards to onSnoozeItemClick.
    TextButton(onClick = { actions.onSelect(option) }, modifier = Modifier.fillMaxWidth()) {
        // The text fills the button's width, so the label starts at the leading edge instead of
        // centring.
        Text(text, Modifier.fillMaxWidth(), color = AppTheme.colors.primaryText, style = AppTheme.typography.body)
    }
}
