/*
 * Emits two nested column layout nodes directly through the Composer. The outer column holds an
 * optional drag handle, the header and optional content, and inside it an inner column holds a
 * centred title and subtitle, a spacer and the footer. Each node goes through the same steps:
 * applier check, startReusableNode, create or reuse, then setting measure policy, composition
 * locals, key hash and modifier before its children are composed. The inner node is started before
 * the outer one is closed, which makes it the outer column's child. The two endNode calls then
 * close them innermost first.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import app.colors.LocalAppColors
import app.common.TimeUtils
import app.node.NodeKeys
import app.spacing.LocalSpacing
import app.typography.LocalAppTypography
import app.updater.NodeUpdater

class TitledContent(
    val showLoading: Boolean,
    val header: (ColumnScope, Composer, Int) -> Unit,
    val optionalContent: ((ColumnScope, Composer, Int) -> Unit)?,
    val title: String,
    val subtitle: String,
    val footer: (ColumnScope, Composer, Int) -> Unit,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Skips the whole body when the second argument masked with 0xB equals 2 and the composer
        // allows skipping. For example, 2 skips, while 3 or 0 composes.
        if ((p2 as Number).toInt() and 0xB == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Outer column: optional drag handle, header, optional content and the text block
            val outerArrangement = Arrangement.spacedBy(composer.consume(LocalSpacing).itemSpacing)
            val outerModifier = Modifier.padding(horizontal = composer.consume(LocalSpacing).screenPadding)
            val alignment = Alignment.CenterHorizontally
            // Children are spaced by LocalSpacing.itemSpacing and centred horizontally; the outer
            // column is padded only horizontally, by screenPadding.
            val outerPolicy = columnMeasurePolicy(outerArrangement, alignment, composer, 48)
            val outerKeyHash = composer.compoundKeyHash
            val outerLocals = composer.currentCompositionLocalMap
            val outerMaterialized = TimeUtils.materializeModifier(composer, outerModifier)
            val factory = ComposeUiNode.Constructor
            // This is computed once and checked again before the inner node, so both nodes are
            // guarded by the same result.
            val hasApplier = composer.applier is Applier<*>
            if (!hasApplier) {
                TimeUtils.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition, a new node is created from ComposeUiNode.Constructor; on
            // recomposition, the node already in this slot is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            NodeUpdater.set(composer, outerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            NodeUpdater.set(composer, outerLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed only when inserting or when the remembered value differs from
            // the current compound key hash.
            if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                NodeKeys.updateCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            NodeUpdater.set(composer, outerMaterialized, setModifier)
            val scope = ColumnScopeInstance
            // Fixed-key replaceable groups around the conditional drag handle and optional content
            // keep the calls that follow at the same slot positions, whether or not those parts
            // are present.
            composer.startReplaceableGroup(1251678150)
            if (showLoading) {
                BottomSheetDefaults.DragHandle(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31)
            }
            composer.endReplaceableGroup()
            // header, optionalContent and footer all receive ColumnScopeInstance and the flag
            // value 6.
            header.invoke(scope, composer, 6)
            composer.startReplaceableGroup(1251681389)
            val optional = optionalContent
            if (optional != null) {
                optional.invoke(scope, composer, 6)
            }
            composer.endReplaceableGroup()

            // Inner column: title, subtitle, spacer and footer
            val innerArrangement = Arrangement.spacedBy(composer.consume(LocalSpacing).itemSpacing)
            // Unlike the outer column, the inner one is padded on all sides by itemSpacing.
            val innerModifier = Modifier.padding(composer.consume(LocalSpacing).itemSpacing)
            val innerPolicy = columnMeasurePolicy(innerArrangement, alignment, composer, 48)
            val innerKeyHash = composer.compoundKeyHash
            val innerLocals = composer.currentCompositionLocalMap
            val innerMaterialized = TimeUtils.materializeModifier(composer, innerModifier)
            if (!hasApplier) {
                TimeUtils.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, innerPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, innerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                NodeKeys.updateCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            NodeUpdater.set(composer, innerMaterialized, setModifier)
            val titleStyle = composer.consume(LocalAppTypography).titleStyle
            Text(
                title,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                titleStyle,
                composer,
                0,
                0,
                65022,
            )
            // The subtitle differs from the title by using LocalAppColors.secondaryText as its
            // color and no explicit style.
            Text(
                subtitle,
                null,
                composer.consume(LocalAppColors).secondaryText,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                130554,
            )
            // spacedBy also puts itemSpacing on each side of this spacer. With itemSpacing 8dp and
            // sectionSpacing 16dp, the subtitle and footer end up 32dp apart.
            Spacer(Modifier.height(composer.consume(LocalSpacing).sectionSpacing), composer)
            footer.invoke(scope, composer, 6)
            // Closes the inner column first, then the outer one.
            composer.endNode()
            composer.endNode()
        }
        return Unit
    }
}
