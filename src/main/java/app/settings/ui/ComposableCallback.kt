/*
 * Stores the arguments of one composable call so that the call can be replayed when the runtime
 * restarts its group. The private constructor holds the kind plus three loosely typed slots. Each
 * public constructor places its arguments into those slots in the order that the matching branch
 * of invoke casts them back. invoke takes the Composer as its first argument, ignores the second,
 * and calls ActionCard, LabeledButton, ActionRow or IconLabelButton with the captured values.
 */
package app.settings.ui

import buttons.ButtonComponents
import icons.IconPainter
import model.ActionModel
import operations.FragmentOperation
import runtime.Composer
import runtime.RecomposeFlags
import app.ui2.AppScreens
import slots.ContentSlot
import ui.Modifier

/**
 * Restart callback that calls the composable selected by [kind] again with the captured arguments.
 */
class ComposableCallback private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val text: String,
    @JvmField val second: Any?,
    @JvmField val onClick: () -> Unit,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Always kind 2: the modifier goes to first, the subtitle to second and the action to third,
     * matching the ActionRow branch.
     */
    constructor(
        modifier: Modifier,
        title: String,
        subtitle: String,
        onClick: () -> Unit,
        action: String,
        changed: Int,
        defaults: Int,
    ) : this(2, modifier, title, subtitle, onClick, action, changed, defaults)

    /**
     * The caller picks the kind. Kind 1 replays LabeledButton (first must be a String, third a
     * ContentSlot), and values above 2 replay IconLabelButton (first an IconPainter, third a
     * String). A wrong slot type fails with a ClassCastException only when invoke runs.
     */
    constructor(
        text: String,
        first: Any?,
        onClick: () -> Unit,
        modifier: Modifier,
        third: Any?,
        changed: Int,
        defaults: Int,
        kind: Int,
    ) : this(kind, first, text, modifier, onClick, third, changed, defaults)

    /**
     * Always kind 0: the ActionModel goes to first, the SettingsState to second and the content
     * slot to third.
     */
    constructor(
        action: ActionModel,
        colors: SettingsState,
        text: String,
        content: ContentSlot,
        onClick: () -> Unit,
        changed: Int,
        defaults: Int,
    ) : this(0, action, text, colors, onClick, content, changed, defaults)

    /**
     * Every branch passes changed or 1 through RecomposeFlags.update, so bit 0 is always set on
     * the replayed call; for example, changed = 6 becomes 7 before the update. defaults is passed
     * unchanged.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            ButtonComponents.ActionCard(
                first as ActionModel,
                second as SettingsState,
                text,
                third as ContentSlot,
                onClick,
                p1 as Composer,
                RecomposeFlags.update(changed or 1),
                defaults
            )
            Unit
        }
        1 -> {
            FragmentOperation.LabeledButton(
                text,
                first as String,
                onClick,
                second as Modifier,
                third as ContentSlot,
                p1 as Composer,
                RecomposeFlags.update(changed or 1),
                defaults
            )
            Unit
        }
        2 -> {
            FragmentOperation.ActionRow(
                first as Modifier,
                text,
                second as String,
                onClick,
                third as String,
                p1 as Composer,
                RecomposeFlags.update(changed or 1),
                defaults
            )
            Unit
        }
        else -> {
            AppScreens.IconLabelButton(
                text,
                first as IconPainter,
                onClick,
                second as Modifier,
                third as String,
                p1 as Composer,
                RecomposeFlags.update(changed or 1),
                defaults
            )
            Unit
        }
    }
}
