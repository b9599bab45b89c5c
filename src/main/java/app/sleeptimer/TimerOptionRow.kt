/*
 * Draws one row of a lazy list: an option item with the given text and click action. When showIcon
 * is true, the item is followed by a separator tinted with the theme's separator color.
 */
package app.sleeptimer

import app.common.CollectionsHelper
import app.components.Separators
import app.lazylist.ItemScope
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.ui.ContentSlot

internal class TimerOptionRow(
    private val text: String,
    private val action: () -> Unit,
    private val showIcon: Boolean,
) : ContentSlot {
    /**
     * Called with an ItemScope, a UiComposer and the changed bit flags as a Number; an argument of
     * any other type fails its cast with ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        scope as ItemScope
        val currentComposer = composer as UiComposer
        val changedFlags = (changed as Number).toInt()
        // Nothing changed and the composer may skip this group
        if ((changedFlags and 0x51) == 16 && (currentComposer as UiComposerImpl).isSkipping()) {
            currentComposer.skipToGroupEnd()
        } else {
            CollectionsHelper.optionItem(text, action, currentComposer, 0)
            if (showIcon) {
                val colors = (currentComposer as UiComposerImpl).consume(ThemeLocals.localColors) as ThemeColors
                Separators.separator(null, 1, colors.separatorColor, currentComposer, 48, 1)
            }
        }
        return Unit
    }
}
