/*
 * Supplies the text content drawn inside buttons, picked by kind, as a row-scoped slot. invoke
 * unpacks its three untyped arguments and hands them to content. content first checks whether the
 * composer may skip the call, and otherwise emits text. Kinds 0, 1, 2 and any other value except 3
 * only draw the label: kind 0 through MaterialTexts, the rest through Texts. Kind 3 emits a layout
 * node of its own, a padded row with a pill-shaped accent border that holds the label in the
 * accent color. PreferenceContent builds a kind-0 instance as the label of its text button.
 */
package app.settings.ui

import androidx.compose.foundation.BorderModifierNodeElement
import colors.AppColors
import colors.ColorLocals
import composables.Composables
import font.FontWeight
import graphics.SolidColor
import layout.AlignmentLambda
import layout.Arrangements
import layout.RowScope
import layout.Rows
import layout.SpacedArrangement
import material.MaterialTexts
import node.NodeSetters
import platform.KeyHashUpdater
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import shape.RoundedShapes
import slots.ContentSlot
import text.Texts
import typography.AppTypography
import typography.TypographyLocals
import ui.Alignments
import updater.Updaters

/** Button content lambdas; kind 3 draws the label inside a rounded, bordered row. */
class ButtonLabel(
    @JvmField val label: String,
    @JvmField val kind: Int,
) : ContentSlot {

    /**
     * Each branch returns early when the masked changed flags equal 16 and the composer reports
     * skipping; skipToGroupEnd then keeps this group's previous output.
     */
    fun content(scope: RowScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Kind 0 masks with 0x11 while every other kind masks with 0x51. For example,
                // changed = 0x50 can skip here (0x50 and 0x11 = 0x10) but not in the other
                // branches (0x50 and 0x51 = 0x50).
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // The label is the only non-default value passed; the other arguments are null,
                // zero or false.
                MaterialTexts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                return
            }
            1 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                Texts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                return
            }
            2 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                Texts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                return
            }
            3 -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                // The border is 1 wide and drawn with a solid brush of the accent color from the
                // current AppColors, on a RoundedShapes.percent(100) shape so that both ends are
                // fully rounded.
                val borderWidth = 1f
                val localColors = ColorLocals.localColors
                val impl = composer as ComposerImpl
                val accent = (impl.consume(localColors) as AppColors).accent
                val shape = RoundedShapes.percent(100)
                val brush = SolidColor(accent)
                val sized = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.l(BorderModifierNodeElement(borderWidth,
                    brush, shape), 60f), 32f)
                val horizontalPadding = 12f
                val verticalPadding = 8f
                val padded = androidx.compose.foundation.layout.a_2.o(sized, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val startArrangement = Arrangements.start
                val centerHorizontally = Alignments.centerHorizontally
                val arrangement = SpacedArrangement(4f, AlignmentLambda(centerHorizontally, 0))
                val centerVertically = Alignments.centerVertically
                val buttonText = this.label
                // The row measure policy combines the 4-spaced arrangement with vertical centering
                // of the children.
                val rowPolicy = Rows.measurePolicy(arrangement, centerVertically, composer, 54)
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentLocalMap()
                val materialized = Composables.materializeModifier(composer, padded)
                val factory = NodeSetters.factory
                // The node is only emitted when the composer's applier is an Applier; otherwise
                // invalidApplier is called before any node work.
                if (impl.applier !is Applier<*>) {
                    Composables.invalidApplier()
                }
                // A new node is created from the factory on first composition (inserting), and the
                // existing node is reused on recomposition; endGroup(true) at the end closes it.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // The measure policy, local map and modifier are written on every pass, but the
                // key hash is written only when inserting or when the remembered value differs
                // from the current compound key hash.
                Updaters.set(composer, rowPolicy, NodeSetters.setMeasurePolicy)
                Updaters.set(composer, locals, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
                }
                Updaters.set(composer, materialized, NodeSetters.setModifier)
                val localTypography = TypographyLocals.localTypography
                val typographyComposer = composer as ComposerImpl
                // The label uses the label style of the current AppTypography, medium weight, and
                // the same accent color as the border, read a second time from the composition
                // locals.
                val style = (typographyComposer.consume(localTypography) as AppTypography).label
                val weight = FontWeight.medium
                Texts.text(buttonText, null, (typographyComposer.consume(localColors) as AppColors).accent, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composer, 196608, 0, 65498)
                // The label text is emitted before this call, so it becomes the row node's child.
                impl.endGroup(true)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val skipComposer = composer as ComposerImpl
                    if (skipComposer.skipping) {
                        skipComposer.skipToGroupEnd()
                        return
                    }
                }
                Texts.text(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070)
                return
            }
        }
    }

    /**
     * Every kind takes the same path: p1 must be a RowScope, p2 a Composer and p3 a Number, or a
     * ClassCastException is thrown; the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            content(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            Unit
        }
        1 -> {
            content(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            Unit
        }
        2 -> {
            content(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            Unit
        }
        3 -> {
            content(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            Unit
        }
        else -> {
            content(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            Unit
        }
    }
}
