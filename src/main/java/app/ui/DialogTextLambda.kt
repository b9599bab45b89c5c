/*
 * Holds the arguments of one of two dialog rows and replays them into a composable call when
 * invoked. Kind 0 forwards to UiHelper.showActionButton and kind 1 forwards to
 * FragmentOperation.ClickableListItem. Each call receives text, onClick, modifier, enabled, the
 * cast extra and trailingContent fields, and both flag values.
 */
package app.ui

import components.FragmentOperation
import app.ui.compose.UiHelper

/**
 * Composable callback shared by two dialog rows: kind 0 keeps the leading content in [extra],
 * kind 1 keeps the subtitle there.
 */
class DialogTextLambda private constructor(
    val kind: Int,
    val text: String,
    val extra: Any?,
    val onClick: () -> Unit,
    val modifier: e1.q_2?,
    val enabled: Boolean,
    val trailingContent: bg.g_2?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<s0.o_2?, Int, Unit> {

    constructor(
        text: String,
        subtitle: String?,
        onClick: () -> Unit,
        modifier: e1.q_2?,
        enabled: Boolean,
        trailingContent: ng.c_2,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, text, subtitle, onClick, modifier, enabled, trailingContent, changedFlags, defaultFlags)

    constructor(
        text: String,
        onClick: () -> Unit,
        modifier: e1.q_2?,
        enabled: Boolean,
        leadingContent: ((s0.o_2?, Int) -> Unit)?,
        trailingContent: ((s0.o_2?, Int) -> Unit)?,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, text, leadingContent, onClick, modifier, enabled, trailingContent, changedFlags, defaultFlags)

    override fun invoke(composer: s0.o_2?, flags: Int) {
        // changedFlags is OR-ed with 1 before s0.u_2.q: for example, 6 becomes 7 and 7 stays 7.
        // defaultFlags is passed on untouched.
        val changed = s0.u_2.q(changedFlags or 1)
        when (kind) {
            0 -> {
                // Kind 0 casts trailingContent to a function type while kind 1 casts the same
                // field to ng.c_2, so the stored value must match the kind chosen at construction.
                @Suppress("UNCHECKED_CAST")
                val leadingContent = extra as ((s0.o_2?, Int) -> Unit)?
                @Suppress("UNCHECKED_CAST")
                val content = trailingContent as ((s0.o_2?, Int) -> Unit)?
                UiHelper.showActionButton(
                    text,
                    onClick,
                    modifier,
                    enabled,
                    leadingContent,
                    content,
                    composer,
                    changed,
                    defaultFlags
                )
            }
            else -> {
                val subtitle = extra as String?
        FragmentOperation.ClickableListItem(text, subtitle, onClick, modifier, enabled, trailingContent as ng.c_2, composer, changed, defaultFlags)
            }
        }
    }
}
