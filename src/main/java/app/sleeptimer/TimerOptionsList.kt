/*
 * Adds four rows to a list scope in a fixed order: fifteen minutes, thirty minutes, one hour and
 * disable. Each row, when clicked, passes its matching snooze option to actions.onSelect.
 */
package app.sleeptimer

import app.common.CollectionsHelper
import app.lazylist.ListScope
import app.snooze.SnoozeActions
import app.snoozeoption.DisableOption
import app.snoozeoption.FifteenMinutesOption
import app.snoozeoption.HourOption
import app.snoozeoption.ThirtyMinutesOption

internal class TimerOptionsList(
    private val fifteenMinutesText: String,
    private val thirtyMinutesText: String,
    private val hourText: String,
    private val disableText: String,
    private val actions: SnoozeActions,
) : (ListScope) -> Unit {
    override fun invoke(scope: ListScope) {
        CollectionsHelper.addOptionItem(scope, fifteenMinutesText, true) { actions.onSelect(FifteenMinutesOption) }
        CollectionsHelper.addOptionItem(scope, thirtyMinutesText, true) { actions.onSelect(ThirtyMinutesOption) }
        CollectionsHelper.addOptionItem(scope, hourText, true) { actions.onSelect(HourOption) }
        // Unlike the three timed rows, the disable row is added with the flag set to false.
        CollectionsHelper.addOptionItem(scope, disableText, false) { actions.onSelect(DisableOption) }
    }
}
