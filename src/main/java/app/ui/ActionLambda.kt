/*
 * Captures the arguments of one of two button composables so that the call can be replayed later
 * with a Composer. Each public constructor fixes mode and the type held in extra, and invoke
 * branches on mode, casting extra back to the matching type before calling that button.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import buttons.IconButton
import components.FragmentOperation

/**
 * Private so that mode always matches extra: mode 0 pairs with a ButtonStyle and non-null text,
 * and mode 1 pairs with an ImageVector.
 */
internal class ActionLambda private constructor(
    private val mode: Int,
    private val text: String?,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val extra: Any,
    private val enabled: Boolean,
    private val changed2: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier,
        extra: ButtonStyle,
        enabled: Boolean,
        changed2: Int,
        defaults: Int,
    ) : this(0, text, onClick, modifier, extra, enabled, changed2, defaults)

    constructor(
        onClick: () -> Unit,
        icon: ImageVector,
        text: String?,
        modifier: Modifier,
        enabled: Boolean,
        changed2: Int,
        defaults: Int,
    ) : this(1, text, onClick, modifier, icon, enabled, changed2, defaults)

    // Re-invokes the composable with the captured arguments on recomposition.
    override fun invoke(composer: Composer, changed: Int) {
        // Any mode other than 0 goes to IconButton, and the constructors only produce 0 or 1. The
        // incoming changed value is unused; the captured changed2 with its lowest bit set is
        // passed instead, so 6 becomes 7.
        when (mode) {
            0 -> FragmentOperation.ActionButton(
                text!!,
                onClick,
                modifier,
                extra as ButtonStyle,
                enabled,
                composer,
                updateChangedFlags(changed2 or 1),
                defaults,
            )
            else -> IconButton(
                onClick,
                extra as ImageVector,
                text,
                modifier,
                enabled,
                composer,
                updateChangedFlags(changed2 or 1),
                defaults,
            )
        }
    }
}
