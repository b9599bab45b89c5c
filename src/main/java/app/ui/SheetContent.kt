/*
 * Renders one of four small composable slots, chosen by type, that all share onClick. These are an
 * outlined button aligned to the column end, a top-bar settings action in a row, or one of two
 * sheet actions labelled by string resources. invoke casts its three arguments to a scope, a
 * Composer and an Int flag word. Every type except 1 goes on to renderSheet, which switches on
 * type again.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.buttons.ButtonComponents
import app.common.TimeUtils
import app.components.BaseCollector
import com.evbeno.android.R

class SheetContent(
    val type: Int,
    val onClick: () -> Unit,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (type) {
            0 -> renderSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            1 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Skips when the masked flags equal 16 (bit 4 set, bits 0 and 6 clear) and the
                // composer allows skipping. For example, changed 16 skips and 17 renders.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ButtonComponents.topBarAction(
                        onClick,
                        BaseCollector.icon(),
                        TimeUtils.stringResource(R.string.accessibility_settings, composer),
                        null,
                        false,
                        composer,
                        0,
                        24,
                    )
                }
            }
            2 -> renderSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            else -> renderSheet(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
        }
        return Unit
    }

    /**
     * Called with type 1, this falls to the else branch and shows the leave-review action.
     */
    fun renderSheet(scope: ColumnScope, composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                // Mark the scope as changed or unchanged unless the caller already knows
                val dirty = if ((changed and 0xE) == 0) {
                    changed or (if (composer.changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // The 0x5B mask keeps bits 0, 1, 3, 4 and 6, and only the value 18 skips. A dirty
                // word of 18 skips, while 20 (scope changed) masks to 16 and renders.
                if ((dirty and 0x5B) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                ButtonComponents.outlinedButton(
                    0,
                    0,
                    composer,
                    with(scope) { Modifier.align(Alignment.End) },
                    onClick,
                )
            }
            2 -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Type 2 and the else branch differ only in the label resource passed to
                // sheetAction.
                BaseCollector.sheetAction(
                    TimeUtils.stringResource(R.string.rate_us_feedback_sent_cta, composer),
                    onClick,
                    null,
                    null,
                    false,
                    composer,
                    0,
                    28,
                )
            }
            else -> {
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                BaseCollector.sheetAction(
                    TimeUtils.stringResource(R.string.rate_us_leave_review_cta, composer),
                    onClick,
                    null,
                    null,
                    false,
                    composer,
                    0,
                    28,
                )
            }
        }
    }
}
