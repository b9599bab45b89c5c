/*
 * Replays one BaseCollector.switchRow call with its captured arguments when invoked with a
 * Composer, adding the lowest bit to changedBits through updateChangedFlags.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.BaseCollector

class SwitchRowLambda(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val iconRes: Boolean,
    val onIconClick: () -> Unit,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val changedBits: Int,
    val defaults: Int,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // This is only a cast: a non-Int second argument throws, and its value is not passed on.
        p2 as Int
        BaseCollector.switchRow(
            modifier,
            title,
            subtitle,
            iconRes,
            onIconClick,
            checked,
            onCheckedChange,
            p1 as Composer,
            updateChangedFlags(changedBits or 1),
            defaults,
        )
        return Unit
    }
}
