/*
 * Stores the arguments of one screen-level call and replays them on invoke, using kind to decide
 * how payload and handler are cast and which of three composables receives them. Kind 0 needs a
 * String and a () -> Unit. Kind 1 needs an AdBlockerState and a () -> Unit. Any other kind needs a
 * PermissionsState with PermissionsActions.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import blocker.model.AdBlockerState
import app.common.TimeUtils
import app.components.BaseCollector
import permissions.PermissionsActions
import permissions.PermissionsState
import app.ui2.AppScreens

class ScreenLambda(
    val payload: Any?,
    val handler: Any?,
    val modifier: Modifier,
    val changedBits: Int,
    val defaults: Int,
    val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Builds a blocker-screen call: state becomes the payload and kind is fixed to 1.
     */
    constructor(handler: () -> Unit, state: AdBlockerState, modifier: Modifier, changedBits: Int, defaults: Int) :
        this(state, handler, modifier, changedBits, defaults, 1)

    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        p2 as Int
        // A payload that does not match kind throws ClassCastException when cast. Every branch
        // passes changedBits with the lowest bit set, so 4 becomes 5.
        when (kind) {
            0 -> BaseCollector.textButton(
                payload as String,
                handler as () -> Unit,
                modifier,
                composer,
                updateChangedFlags(changedBits or 1),
                defaults,
            )
            1 -> AppScreens.blockerScreen(
                handler as () -> Unit,
                payload as AdBlockerState,
                modifier,
                composer,
                updateChangedFlags(changedBits or 1),
                defaults,
            )
            else -> TimeUtils.permissionsScreen(
                payload as PermissionsState,
                handler as PermissionsActions,
                modifier,
                composer,
                updateChangedFlags(changedBits or 1),
                defaults,
            )
        }
        return Unit
    }
}
