/*
 * Holds the arguments of one button call and replays them when invoked with a Composer, choosing
 * among seven button functions by kind. The constructor captures onClick, modifier, flags and
 * kind, and invoke casts its first argument to Composer and forwards everything else unchanged
 * except the flags.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.buttons.ButtonComponents
import app.common.TimeUtils
import app.settings.SettingsComponents
import app.share.CollectionsHelper

class ActionButtonLambda(
    val onClick: () -> Unit,
    val modifier: Modifier,
    val changedBits: Int,
    val defaults: Int,
    val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * The secondary constructor takes modifier before onClick and fixes kind to 3, so instances
     * built this way always replay TimeUtils.backButton.
     */
    constructor(modifier: Modifier, onClick: () -> Unit, changedBits: Int, defaults: Int) :
        this(onClick, modifier, changedBits, defaults, 3)

    // Recomposes the selected button with the arguments captured at its first composition
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // The second argument is only cast, so a non-Int value throws ClassCastException, and the
        // value is never passed on.
        p2 as Int
        when (kind) {
            // Each branch ORs the lowest bit into changedBits before updateChangedFlags, so 6
            // becomes 7. Kinds 6 and above, and negative kinds, fall through to iconButton.
            0 -> ButtonComponents.actionButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
            1 -> ButtonComponents.outlinedButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
            2 -> SettingsComponents.settingsButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
            3 -> TimeUtils.backButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
            4 -> TimeUtils.primaryButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
            5 -> CollectionsHelper.shareButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
            else -> TimeUtils.iconButton(updateChangedFlags(changedBits or 1), defaults, composer, modifier, onClick)
        }
        return Unit
    }
}
