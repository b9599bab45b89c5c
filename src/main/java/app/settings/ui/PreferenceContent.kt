/*
 * Builds the content of a settings card: a scrolling area for the caller's slot, placed above an
 * end-aligned text button. The two public constructors select the kind and fill the same fields,
 * and invoke casts its arguments and calls content. Kind 1 draws a card with the medium shape and
 * the SettingsState container and content colors, and passes a new kind-0 instance with the same
 * fields as the card body. Kind 0 emits a column node holding two box nodes. The first box runs
 * leading with trailing as its argument, and the second holds a button labelled by ButtonLabel
 * kind 0 whose click calls onClick.
 */
package app.settings.ui

import androidx.compose.foundation.layout.HorizontalAlignElement
import components.Components
import composables.Composables
import graphics.Color
import lambda.ComposableLambdas
import layout.Arrangements
import layout.BoxScopeInstance
import layout.Boxes
import layout.ColumnScopeInstance
import layout.ColumnScopes
import layout.Columns
import material.ButtonColors
import material.ButtonDefaults
import material.Colors
import material.ContentColorLocals
import material.MaterialColorLocals
import material.ShapeLocals
import material.Shapes
import model.ActionModel
import node.NodeSetters
import platform.KeyHashUpdater
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.SkippableUpdater
import scroll.ScrollState
import slots.ContentSlot
import ui.Alignments
import ui.ModifierCompanion
import updater.Updaters

/**
 * Kind 1 draws a card whose content is kind 0: the slot content in a scrolling, padded box
 * followed by a text button aligned to the end.
 */
class PreferenceContent private constructor(
    @JvmField val kind: Int,
    @JvmField val colors: SettingsState,
    @JvmField val interactionSource: ScrollState,
    @JvmField val leading: ContentSlot,
    @JvmField val trailing: ActionModel,
    @JvmField val onClick: () -> Unit,
    @JvmField val text: String,
) : Function2<Any?, Any?, Any?> {

    /**
     * Kind 1, which draws the whole card.
     */
    constructor(
        colors: SettingsState,
        interactionSource: ScrollState,
        leading: ContentSlot,
        trailing: ActionModel,
        onClick: () -> Unit,
        text: String,
    ) : this(1, colors, interactionSource, leading, trailing, onClick, text)

    /**
     * Kind 0, which the kind-1 branch builds as the card body; the parameter order differs from
     * the kind-1 constructor, but the values land in the same fields.
     */
    constructor(
        interactionSource: ScrollState,
        leading: ContentSlot,
        trailing: ActionModel,
        onClick: () -> Unit,
        colors: SettingsState,
        text: String,
    ) : this(0, colors, interactionSource, leading, trailing, onClick, text)

    fun content(composer: Composer, changed: Int) {
        val kindValue = kind
        val colors = this.colors
        when (kindValue) {
            0 -> {
                // Both branches skip when the low two bits of changed equal 2 and the composer is
                // skipping. For example, changed = 6 gives 6 and 3 = 2 and may skip, while changed
                // = 3 never skips here.
                if ((changed and 3) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                val function = onClick
                val impl = composer as ComposerImpl
                // Every startReplaceableGroup and startNode in this branch is matched by an
                // endGroup below, in reverse order. endGroup(true) closes a node and
                // endGroup(false) closes a plain group, so adding or removing a step means
                // balancing both sides.
                impl.startReplaceableGroup(-483455358)
                val modifier = ModifierCompanion.instance
                val columnPolicy = Columns.measurePolicy(Arrangements.top, Alignments.start, impl, 0)
                impl.startReplaceableGroup(-1323940314)
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocalMap()
                val factory = NodeSetters.factory
                val columnContent = androidx.compose.ui.layout.a_2.j(modifier)
                // The applier check runs once and its result is reused for both box nodes;
                // factory, setPolicy, setLocals and setKeyHash are likewise shared by all three
                // nodes.
                val validApplier = impl.applier is Applier<*>
                if (!validApplier) {
                    Composables.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                val setPolicy = NodeSetters.setMeasurePolicy
                Updaters.set(impl, columnPolicy, setPolicy)
                val setLocals = NodeSetters.setLocalMap
                Updaters.set(impl, columnLocals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is rewritten only on first insertion or when the remembered value
                // no longer matches the current compound key hash.
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    KeyHashUpdater.update(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                columnContent.invoke(SkippableUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                val columnScope = ColumnScopeInstance.instance
                // The first box's modifier starts from the scroll state, takes the value 8, and is
                // then scoped to the column instance.
                val scrolled = androidx.compose.foundation.a_2.n(modifier, interactionSource)
                val padding = 8f
                val boxModifier = ColumnScopes.applyScope(columnScope, androidx.compose.foundation.layout.a_2.l(scrolled, padding))
                impl.startReplaceableGroup(1098475987)
                val boxPolicy = Boxes.measurePolicy(impl)
                impl.startReplaceableGroup(-1323940314)
                val boxKeyHash = impl.compoundKeyHash
                val boxLocals = impl.currentLocalMap()
                val boxContent = androidx.compose.ui.layout.a_2.j(boxModifier)
                if (!validApplier) {
                    Composables.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updaters.set(impl, boxPolicy, setPolicy)
                Updaters.set(impl, boxLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    KeyHashUpdater.update(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                boxContent.invoke(SkippableUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                val boxScope = BoxScopeInstance.instance
                // The caller's slot runs inside the first box, with trailing, the ActionModel, as
                // its argument.
                leading.invoke(trailing, impl, 0)
                // These four calls close, in order, the first box's content group, its node, its
                // -1323940314 group and its 1098475987 group, returning to the column's content
                // group.
                impl.endGroup(false)
                impl.endGroup(true)
                impl.endGroup(false)
                impl.endGroup(false)
                val endAlignment = Alignments.end
                // The second box carries a HorizontalAlignElement with Alignments.end, which
                // places the button at the end of the column, together with the same padding
                // value.
                val buttonBoxModifier = androidx.compose.foundation.layout.a_2.m(HorizontalAlignElement(endAlignment), padding, 2)
                impl.startReplaceableGroup(1098475987)
                val buttonBoxPolicy = Boxes.measurePolicy(impl)
                impl.startReplaceableGroup(-1323940314)
                val buttonBoxKeyHash = impl.compoundKeyHash
                val buttonBoxLocals = impl.currentLocalMap()
                val buttonBoxContent = androidx.compose.ui.layout.a_2.j(buttonBoxModifier)
                if (!validApplier) {
                    Composables.invalidApplier()
                }
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                Updaters.set(impl, buttonBoxPolicy, setPolicy)
                Updaters.set(impl, buttonBoxLocals, setLocals)
                if (impl.inserting || impl.rememberedValue() != buttonBoxKeyHash) {
                    KeyHashUpdater.update(buttonBoxKeyHash, impl, buttonBoxKeyHash, setKeyHash)
                }
                buttonBoxContent.invoke(SkippableUpdater(impl), impl, 0)
                impl.startReplaceableGroup(2058660585)
                val defaultPadding = ButtonDefaults.contentPadding
                val buttonColor = colors.buttonColor
                val transparent = Color.transparent
                val localColors = MaterialColorLocals.localColors
                val onSurface = (impl.consume(localColors) as Colors).onSurface()
                val contentColor = (impl.consume(ContentColorLocals.localContentColor) as Color).value
                (impl.consume(localColors) as Colors).isLight()
                androidx.compose.ui.graphics.a_2.r(contentColor)
                // Disabled content uses the surface text color at 38% alpha
                val disabledContent = Color.copy(onSurface, 0.38f)
                // The button colors are built in this order from transparent, colors.buttonColor,
                // transparent again and the dimmed onSurface.
                val buttonColors = ButtonColors(transparent, buttonColor, transparent, disabledContent)
                // The label is a ButtonLabel of kind 0, so it draws text through MaterialTexts and
                // applies its own skip check.
                val buttonLabel = ComposableLambdas.create(impl, -117545518, ButtonLabel(text, 0))
                // The button receives onClick, the bare modifier, true, the small shape from the
                // current Shapes, the colors above, text-button padding and the label.
                Components.button(function, modifier, true, null, null, (impl.consume(ShapeLocals.localShapes) as Shapes).small, null, buttonColors, ButtonDefaults.textButtonPadding, buttonLabel, impl,
                    805306368, 0)
                // The first four calls close the button box in the same way as the first box; the
                // last four close the column's content group, its node and its two outer groups.
                impl.endGroup(false)
                impl.endGroup(true)
                impl.endGroup(false)
                impl.endGroup(false)
                impl.endGroup(false)
                impl.endGroup(true)
                impl.endGroup(false)
                impl.endGroup(false)
                return
            }
            else -> {
                if ((changed and 3) == 2) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                val localShapes = ShapeLocals.localShapes
                // The card body is a new kind-0 PreferenceContent carrying the same fields,
                // wrapped by ComposableLambdas.create under a fixed key; the shape comes from the
                // current Shapes and the colors from SettingsState.
                Components.card(null, ((composer as ComposerImpl).consume(localShapes) as Shapes).medium, colors.containerColor, colors.contentColor, null, 0.0f,
                    ComposableLambdas.create(composer, -1533753727, PreferenceContent(interactionSource, leading, trailing, onClick, colors, text)), composer, 1572864, 49)
                return
            }
        }
    }

    /**
     * Both kinds take p1 as the Composer and p2 as a Number converted into the changed flags; a
     * wrong type throws a ClassCastException, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            content(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
        else -> {
            content(p1 as Composer, (p2 as Number).toInt())
            Unit
        }
    }
}
