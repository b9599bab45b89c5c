/*
 * Acts as one of several Compose lambdas, selected by mode: a modifier factory, a measure policy,
 * a content block for a LayoutScope, or a node updater. invoke casts its three arguments, sends
 * modes 2, 4 and 5 to composeModifier and modes 0, 1 and 3 to measure, and handles mode 6 and
 * every other mode inline. Each composable path keeps objects in the composer's remembered slots
 * and rebuilds one only when its keys changed or the slot still holds ComposerDefaults.empty, so
 * the order of rememberedValue calls must be the same on every recomposition. Mode 4 creates a
 * mode-3 instance around a ChangeTracker that composition mutates and measurement reads.
 */
package app.compose.ui

import android.popper.app.TaskLambda
import app.base.BaseLambda
import app.base.ComposeScopes
import app.content.ContentItem
import app.dispatch.ComposeHelpers
import app.dispatch.CompositionLocals
import app.dispatch.Inspectors
import app.effects.RuntimeUtils
import app.flow.Flows
import app.font.FontResolver
import app.font.FontResolverImpl
import app.font.FontWeight
import app.functions.TriFunction
import app.lambdas.ComposedFactory
import app.launcher.EmptyModifier
import app.launcher.Modifier
import app.layout.ComposeBox
import app.layout.ComposeBoxModifier
import app.layout.LayoutScope
import app.measure.Measurable
import app.measure.MeasureResult
import app.measure.MeasureScope
import app.node.NodeSetters
import app.preview.ContentCallback
import app.preview.ContentLoader
import app.preview.ContentState
import app.preview.ContentUpdater
import app.range.MathUtils
import app.reference.ChangeTracker
import app.reference.ItemKeyFactory
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.runtime.Effects
import app.runtime.MutableState
import app.runtime.SkippableUpdater
import app.runtime.State
import app.runtime.StatePolicy
import app.runtime.StateProducer
import app.selection.HandleDefaults
import app.selection.HandleState
import app.selection.SizeCallback
import app.support.Checks
import app.text.TextStyle
import app.unit.Constraints
import app.unit.Density
import app.unit.IntSize
import app.unit.LayoutDirection
import app.util.ComposeUtils
import app.viewer.ContentViewer

/**
 * mode picks the behavior in every method, and arg is cast to a different type per mode
 * (ComposeBox, TextStyle, HandleState, PlacementState, ChangeTracker, ContentState or Modifier),
 * so pairing a mode with the wrong arg fails with ClassCastException at first use.
 */
class ComposeLambda(
    val mode: Int,
    val arg: Any?,
) : BaseLambda(3), TriFunction {

    /**
     * Reached from invoke for modes 2, 4 and 5; mode 5 falls into the else branch. Only that
     * branch uses the incoming modifier, while modes 2 and 4 build their result without it. Each
     * branch opens a replace group and closes it with end(false) before returning.
     */
    fun composeModifier(modifier: Modifier, composer: Composer): Modifier {
        val empty = ComposerDefaults.empty
        val mode = this.mode
        val arg = this.arg
        when (mode) {
            2 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1415685722)
                val box = arg as ComposeBox
                // The ComposeBoxModifier is rebuilt only when box differs from the value changed
                // recorded, or on first composition while the slot is empty; otherwise the same
                // instance is returned.
                val changed = composerImpl.changed(box)
                var boxValue = composerImpl.rememberedValue()
                if (changed || boxValue === empty) {
                    boxValue = ComposeBoxModifier(box)
                    composerImpl.updateRememberedValue(boxValue)
                }
                val boxModifier = boxValue as ComposeBoxModifier
                composerImpl.end(false)
                return boxModifier
            }

            4 -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1582736677)
                val density = composerImpl.consume(CompositionLocals.density) as Density
                val fontResolver = composerImpl.consume(CompositionLocals.fontResolver) as FontResolver
                val layoutDirection = composerImpl.consume(CompositionLocals.layoutDirection) as LayoutDirection
                val style = arg as TextStyle
                // Using or instead of || calls changed for both values every time, so each keeps
                // its slot; short-circuiting would skip the second call and shift every later
                // slot.
                val styleChanged = composerImpl.changed(style) or composerImpl.changed(layoutDirection)
                var resolvedValue = composerImpl.rememberedValue()
                if (styleChanged || resolvedValue === empty) {
                    resolvedValue = ComposeUtils.resolveDefaults(style, layoutDirection)
                    composerImpl.updateRememberedValue(resolvedValue)
                }
                val resolvedStyle = resolvedValue as TextStyle
                val fontChanged = composerImpl.changed(fontResolver) or composerImpl.changed(resolvedStyle)
                var fontValue = composerImpl.rememberedValue()
                if (fontChanged || fontValue === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val fontWeight = spanStyle.fontWeight
                    // Missing style parts get fallbacks before resolving: a null weight becomes
                    // FontWeight.normal, a null font style becomes 0 and a null synthesis becomes
                    // 1.
                    val weight = fontWeight ?: FontWeight.normal
                    val fontStyle = spanStyle.fontStyle
                    val styleValue = if (fontStyle != null) fontStyle.value else 0
                    val fontSynthesis = spanStyle.fontSynthesis
                    val synthesisValue = if (fontSynthesis != null) fontSynthesis.value else 1
                    fontValue = (fontResolver as FontResolverImpl).resolve(fontFamily, weight, styleValue, synthesisValue)
                    composerImpl.updateRememberedValue(fontValue)
                }
                // The resolver's result is a State whose current value is compared against the
                // tracker on each composition, so a changed value refreshes the tracker's keys.
                val fontState = fontValue as State
                var trackerValue = composerImpl.rememberedValue()
                // The tracker is created once for this slot and never replaced; later changes
                // mutate this same instance.
                if (trackerValue === empty) {
                    val value = fontState.value
                    val tracker = ChangeTracker()
                    trackerValue = tracker
                    tracker.key1 = layoutDirection
                    tracker.key2 = density
                    tracker.key3 = fontResolver
                    tracker.key4 = style
                    tracker.key5 = value
                    tracker.finalKey = ItemKeyFactory.hash(style, density, fontResolver)
                    composerImpl.updateRememberedValue(trackerValue)
                }
                val paramsTracker = trackerValue as ChangeTracker
                val value = fontState.value
                // Recompute the cached size only when one of its inputs changed
                if (layoutDirection !== paramsTracker.key1
                    || density != paramsTracker.key2
                    || fontResolver != paramsTracker.key3
                    || resolvedStyle != paramsTracker.key4
                    || value != paramsTracker.key5
                ) {
                    // Only reached when an input differs: layoutDirection is compared by reference
                    // and the rest with equals. Mutating in place keeps changedInstance below
                    // false, so the mode-3 lambda is not rebuilt but reads the new finalKey at its
                    // next measure.
                    paramsTracker.key1 = layoutDirection
                    paramsTracker.key2 = density
                    paramsTracker.key3 = fontResolver
                    paramsTracker.key4 = resolvedStyle
                    paramsTracker.key5 = value
                    paramsTracker.finalKey = ItemKeyFactory.hash(resolvedStyle, density, fontResolver)
                }
                val baseModifier = EmptyModifier.instance
                val trackerChanged = composerImpl.changedInstance(paramsTracker)
                var measureValue = composerImpl.rememberedValue()
                if (trackerChanged || measureValue === empty) {
                    // This mode-3 instance reads finalKey from the tracker each time it measures.
                    measureValue = ComposeLambda(3, paramsTracker)
                    composerImpl.updateRememberedValue(measureValue)
                }
                val layoutModifier = androidx.compose.ui.layout.a_2.h(baseModifier, measureValue as TriFunction)
                composerImpl.end(false)
                return layoutModifier
            }

            else -> {
                // Handle branch: a size state starting at IntSize(0L) is remembered once, and the
                // same MutableState instance goes to both the show callback and the size callback.
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1980580247)
                val density = composerImpl.consume(CompositionLocals.density) as Density
                var sizeValue = composerImpl.rememberedValue()
                if (sizeValue === empty) {
                    sizeValue = RuntimeUtils.mutableStateOf(IntSize(0L), StatePolicy.instance)
                    composerImpl.updateRememberedValue(sizeValue)
                }
                val sizeState = sizeValue as MutableState
                val handleState = arg as HandleState
                val handleChanged = composerImpl.changedInstance(handleState)
                var showValue = composerImpl.rememberedValue()
                if (handleChanged || showValue === empty) {
                    // Rebuilt only when handleState is a different instance; a density change
                    // rebuilds just the size callback below.
                    showValue = TaskLambda(handleState, 6, sizeState)
                    composerImpl.updateRememberedValue(showValue)
                }
                val onShow = showValue as Function0<*>
                val densityChanged = composerImpl.changed(density)
                var sizeCallbackValue = composerImpl.rememberedValue()
                if (densityChanged || sizeCallbackValue === empty) {
                    sizeCallbackValue = SizeCallback(density, sizeState, 1)
                    composerImpl.updateRememberedValue(sizeCallbackValue)
                }
                val onSize = sizeCallbackValue as Function1<*, *>
                val key = HandleDefaults.key
                val factory = ComposedFactory(onShow, 3, onSize)
                // onShow and onSize are bundled into a mode-3 ComposedFactory and attached to the
                // incoming modifier through ComposeUtils.composed, with Inspectors.noInfo as
                // inspector info.
                val composedModifier = ComposeUtils.composed(modifier, Inspectors.noInfo, factory)
                composerImpl.end(false)
                return composedModifier
            }
        }
    }

    /**
     * Measures the child and reports a layout of the child's measured size; the modes differ in
     * the placement action and, in the else branch used by mode 3, in the constraints passed down.
     */
    fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        val mode = this.mode
        val arg = this.arg
        when (mode) {
            0 -> {
                // The child gets the incoming constraints unchanged, and placement is delegated to
                // PlaceAction with the PlacementState arg.
                val placeable = measurable.measure(constraints)
                return MeasureScope.layout(scope, placeable.width, placeable.height, PlaceAction(placeable, 1, arg as PlacementState))
            }

            1 -> {
                val placeable = measurable.measure(constraints)
                Checks.use(arg)
                if (scope.isLookingAhead()) {
                    val width = placeable.width
                    throw NullPointerException()
                }
                return MeasureScope.layout(scope, placeable.width, placeable.height, PlaceableAction(placeable, 0))
            }

            else -> {
                // finalKey is read as two 32-bit halves: the high half is clamped into the width
                // range and the low half into the height range. For example, high 100 and low 40
                // with width 0..80 and height 50..200 give 80 and 50.
                val finalKey = (arg as ChangeTracker).finalKey
                // Use the cached size as minimum, kept within the incoming constraints
                val placeable = measurable.measure(
                    Constraints.copy(
                        constraints,
                        MathUtils.coerceIn((finalKey shr 32).toInt(), Constraints.minWidth(constraints), Constraints.maxWidth(constraints)),
                        0,
                        MathUtils.coerceIn((finalKey and 0xffffffffL).toInt(), Constraints.minHeight(constraints), Constraints.maxHeight(constraints)),
                        0,
                        10,
                    ),
                )
                return MeasureScope.layout(scope, placeable.width, placeable.height, PlaceableAction(placeable, 9))
            }
        }
    }

    /**
     * Modes 0, 1 and 3 unwrap the packed Constraints value and measure. Modes 2, 4 and 5 cast the
     * third argument to Number only as a type check, so a non-Number throws, and then ignore it.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val mode = this.mode
        val arg = this.arg
        return when (mode) {
            0 -> measure(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)

            1 -> measure(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)

            2 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }

            3 -> measure(p1 as MeasureScope, p2 as Measurable, (p3 as Constraints).value)

            4 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }

            5 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composeModifier(modifier, composer)
            }

            6 -> {
                val scope = p1 as LayoutScope
                val composer = p2 as Composer
                // changedFlags carries change bits from the caller. When both bits of mask 6 are
                // clear, the scope's state is unknown, so changed(scope) fills in 4 for changed or
                // 2 for same.
                var changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as ComposerImpl).changed(scope)) 4 else 2
                }
                // Skips only when the scope bits say same (2), bit 4 is set, bit 0 is clear and
                // the composer allows skipping. For example, an incoming 0x10 with an unchanged
                // scope becomes 0x12, and 0x12 and 0x13 equals 18.
                if ((changedFlags and 0x13) == 18 && (composer as ComposerImpl).isSkipping()) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val scopeHandle = ComposeScopes.rememberScope(composer)
                    val contentState = arg as ContentState
                    // While content is disabled, a fixed state from Flows.stateOf replaces the
                    // current flow, and the key below falls back the same way, so toggling enabled
                    // swaps both together.
                    val flowState = RuntimeUtils.collectAsState(
                        if (contentState.enabled.value as Boolean) contentState.current().flow
                        else Flows.stateOf(kotlin.collections.n0_2.d),
                        composer,
                        0,
                    )
                    val key = if (contentState.enabled.value as Boolean) contentState.current().key
                    else Flows.stateOf(kotlin.collections.l0.d)
                    val composerImpl = composer as ComposerImpl
                    val stateChanged = composerImpl.changedInstance(contentState)
                    var loaderValue = composerImpl.rememberedValue()
                    val empty = ComposerDefaults.empty
                    if (stateChanged || loaderValue === empty) {
                        // ContentLoader depends only on contentState, and a new loader instance
                        // makes changedInstance true below, which rebuilds the StateProducer as
                        // well.
                        loaderValue = ContentLoader(contentState, null)
                        composerImpl.updateRememberedValue(loaderValue)
                    }
                    val loader = loaderValue as Function2<*, *, *>
                    var resultValue = composerImpl.rememberedValue()
                    if (resultValue === empty) {
                        // resultState starts at null and is remembered once; StateProducer
                        // receives it, and its value is read as the current ContentItem below.
                        resultValue = RuntimeUtils.mutableStateOf(null, StatePolicy.instance)
                        composerImpl.updateRememberedValue(resultValue)
                    }
                    val resultState = resultValue as MutableState
                    val loaderChanged = composerImpl.changedInstance(loader)
                    var producerValue = composerImpl.rememberedValue()
                    if (loaderChanged || producerValue === empty) {
                        producerValue = StateProducer(loader, resultState, null)
                        composerImpl.updateRememberedValue(producerValue)
                    }
                    // The effect is keyed on key and runs the remembered producer.
                    Effects.launchedEffect(key, producerValue as Function2<*, *, *>, composerImpl)
                    // The two branches open replace groups with different keys so the item
                    // branch's remembered slots are kept apart from the null case; the shared
                    // end(false) after the if closes whichever group was opened.
                    if ((resultState.value as ContentItem?) != null) {
                        composerImpl.startReplaceGroup(1881932140)
                        val item = resultState.value as ContentItem?
                        val itemChanged = composerImpl.changedInstance(contentState)
                        var updaterValue = composerImpl.rememberedValue()
                        if (itemChanged || updaterValue === empty) {
                            updaterValue = ContentUpdater(contentState, null)
                            composerImpl.updateRememberedValue(updaterValue)
                        }
                        // Keyed on the current item and given an updater that is rebuilt only when
                        // contentState is a different instance.
                        Effects.launchedEffect(item, updaterValue as Function2<*, *, *>, composerImpl)
                        val dismissChanged = composerImpl.changedInstance(contentState) or composerImpl.changed(resultState)
                        var dismissValue = composerImpl.rememberedValue()
                        if (dismissChanged || dismissValue === empty) {
                            // Rebuilt when contentState is a different instance or resultState
                            // changed, then handed to RuntimeUtils.onBackEffect.
                            dismissValue = TaskLambda(contentState, 7, resultState)
                            composerImpl.updateRememberedValue(dismissValue)
                        }
                        RuntimeUtils.onBackEffect(false, dismissValue as Function0<*>, composerImpl, 0, 1)
                    } else {
                        composerImpl.startReplaceGroup(1882153170)
                    }
                    composerImpl.end(false)
                    // Read again after the group, so the viewer receives whatever value
                    // resultState holds at this point, which may be null.
                    val item = resultState.value as ContentItem?
                    val source = contentState.source
                    val changeChanged = composerImpl.changed(flowState) or composerImpl.changedInstance(contentState)
                    var changeValue = composerImpl.rememberedValue()
                    if (changeChanged || changeValue === empty) {
                        // Callback variants 0 and 1 share their inputs and are rebuilt together
                        // whenever flowState or contentState changes.
                        changeValue = ContentCallback(contentState, flowState, 0)
                        composerImpl.updateRememberedValue(changeValue)
                    }
                    val onChange = changeValue as Function1<*, *>
                    val commitChanged = composerImpl.changed(flowState) or composerImpl.changedInstance(contentState)
                    var commitValue = composerImpl.rememberedValue()
                    if (commitChanged || commitValue === empty) {
                        commitValue = ContentCallback(contentState, flowState, 1)
                        composerImpl.updateRememberedValue(commitValue)
                    }
                    // Only the scope bits of changedFlags (mask 0xe) are forwarded, combined with
                    // 0x200.
                    ContentViewer.content(
                        scope,
                        item,
                        source,
                        scopeHandle,
                        onChange,
                        commitValue as Function1<*, *>,
                        composerImpl,
                        (changedFlags and 0xe) or 0x200,
                    )
                }
                Unit
            }

            else -> {
                // Remaining modes update an emitted node: the materialized arg modifier and the
                // outer composer's compoundKeyHash are written through the updater's composer.
                val updaterComposer = (p1 as SkippableUpdater).composer
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val compositeKeyHash = (composer as ComposerImpl).compoundKeyHash
                val materialized = ComposeUtils.materialize(composer, arg as Modifier)
                val composerImpl = updaterComposer as ComposerImpl
                composerImpl.startReplaceableGroup(509942095)
                RuntimeUtils.setValue(composerImpl, materialized, NodeSetters.setModifier)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The hash is written while inserting or when the remembered value differs, so an
                // unchanged hash leads to no node update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    ComposeHelpers.applyKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                composerImpl.end(false)
                Unit
            }
        }
    }
}
