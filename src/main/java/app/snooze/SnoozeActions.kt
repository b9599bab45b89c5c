package app.snooze

import app.tallatra.SnoozeVpnEvent
import snooze.SnoozeOption

/** The snooze sheet's rows: each tracks the choice, then snoozes with it. */
class SnoozeActions(val viewModel: SnoozeViewModel) {
    fun onSelect(option: SnoozeOption) = onSnoozeItemClick(option)

    fun onSnoozeItemClick(option: SnoozeOption) {
        viewModel.analytics.onEvent(SnoozeVpnEvent(option))
        viewModel.snooze(option)
    }
}
