/*
 * Packs several unrelated callbacks into one function object: five untyped values plus a variant
 * number are stored, and invoke casts the argument and the stored values to whatever that variant
 * expects. Variants 0 and 3 run effect, which registers an activity-result launcher with a
 * registry or adds a popup view to the window manager, and return a dispose action. Variant 1
 * draws a text cursor, 2 fills an input request, 4 forwards a back-stack entry to a navigator, and
 * any other number builds a content transition with per-entry z-indices.
 */
package app.launcher

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import animation.ContentTransition
import animation.EnterAnimation
import animation.ExitAnimation
import animation.TransitionScope
import animation.TransitionScopeImpl

import contracts.ResultContract

import extensions.pairTransitions

import geometry.Bounds
import geometry.Sizes

import graphics.BrushStyle

import input.FieldValue
import input.ImeConfig
import input.OffsetMap

import kotlin.jvm.internal.Ref

import navcompose.ComposeNav

import navigation.BackStackEntry
import navigation.Navigator

import node.LayoutDrawScope
import node.currentValueOf

import platform.KeyboardController
import platform.LocalProviders

import points.Points

import popup.PopupConfig
import popup.PopupView

import results.CallbackWithContract
import results.RandomCode
import results.RegisteredLauncher
import results.ResultRecord
import results.ResultRegistry

import runtime.DisposableScope
import runtime.DisposeResult
import runtime.StateValue

import textfield.CursorDefaults
import app.reference.TextFieldState

import textinput.CursorState
import textinput.InputModifierNode
import textinput.InputRequest
import textinput.TextInputSession

import units.LayoutDir

/**
 * Single-argument function whose behaviour is selected by [variant]; the captured
 * values are interpreted differently for each variant.
 */
class DispatchLambda(
    val receiver: Any?,
    val dependency: Any?,
    val input: Any?,
    val handler: Any?,
    val payload: Any?,
    val variant: Int,
) : (Any?) -> Any? {

    /**
     * Stores tag as input and config as handler, swapping the parameter order, and fixes variant 3
     * so the casts in effect's popup branch line up.
     */
    constructor(
        popup: PopupView,
        onDismiss: () -> Unit,
        config: PopupConfig,
        tag: String,
        direction: LayoutDir,
    ) : this(popup, onDismiss, tag, config, direction, 3)

    /**
     * Effect body: registers a result launcher (variant 0) or attaches a popup view
     * to its window (other variants), returning the matching dispose action.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun effect(scope: DisposableScope): DisposeResult {
        // Only 0 is told apart here, so variant 3 and any other number reach the popup branch.
        when (variant) {
            0 -> {
                val holder = receiver as LauncherHolder
                val registry = dependency as ResultRegistry
                val key = input as String
                val contract = handler as ResultContract
                val state = payload as StateValue
                val callback = ResultCallback(0, state)
                val keyToCode = registry.keyToCode
                // A request code is chosen only the first time a key is seen; registering the same
                // key again reuses it.
                if (keyToCode[key] == null) {
                    // Pick the first random request code that is not in use yet.
                    val code = generateSequence(RandomCode)
                        .first { !registry.codeToKey.containsKey(it) }
                    // Both maps are written together so lookups by code and by key stay
                    // consistent.
                    registry.codeToKey[code] = key
                    keyToCode[key] = code
                }
                // A second registration under the same key replaces the earlier callback and
                // contract.
                registry.callbacks[key] = CallbackWithContract(callback, contract)
                val parsedPendingResults = registry.parsedPendingResults
                // A result already parsed under this key is delivered at once and removed first,
                // so it reaches the callback only once.
                if (parsedPendingResults.containsKey(key)) {
                    val parsed = parsedPendingResults[key]
                    parsedPendingResults.remove(key)
                    callback.onResult(parsed)
                }
                val pendingResults = registry.pendingResults
                var pending: Any?
                if (Build.VERSION.SDK_INT >= 34) {
                    // From API 34 the typed getParcelable returns only a ResultRecord; the older
                    // branch does the same with the isInstance check, turning a value of another
                    // class into null.
                    pending = pendingResults.getParcelable(key, ResultRecord::class.java)
                } else {
                    val recordClass = ResultRecord::class.java
                    pending = pendingResults.getParcelable<Parcelable>(key)
                    if (!recordClass.isInstance(pending)) {
                        pending = null
                    }
                }
                val record = pending as ResultRecord?
                if (record != null) {
                    // The raw record is removed before delivery and parsed through this
                    // registration's contract into the callback's value.
                    pendingResults.remove(key)
                    callback.onResult(contract.parseResult(record.resultCode, record.data))
                }
                holder.launcher = RegisteredLauncher(registry, key, contract)
                return DisposeAction(0, holder)
            }
            else -> {
                val popup = receiver as PopupView
                val params = popup.params
                popup.windowManager.addView(popup, params)
                // The stored slots map as dependency to the dismiss callback, handler to config,
                // input to tag and payload to layout direction.
                popup.updateParameters(
                    dependency as () -> Unit,
                    handler as PopupConfig,
                    input as String,
                    payload as LayoutDir,
                )
                return DisposeAction(10, popup)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Only the transition branch uses this; it starts at 0 for an entry with no stored
        // z-index.
        var zIndex = 0.0f
        when (variant) {
            0 -> return effect(arg as DisposableScope)
            1 -> {
                // Draws the text cursor as a vertical line clamped to the drawing area.
                val drawScope = arg as LayoutDrawScope
                // Content is drawn first so the cursor line lands on top of it.
                drawScope.drawContent()
                val alpha = (receiver as CursorState).alpha.value
                // At zero alpha nothing is drawn, and no offset mapping or layout lookup happens.
                if (alpha != 0.0f) {
                    val offsetMap = dependency as OffsetMap
                    val selection = (input as FieldValue).selection
                    // The upper 32 bits of the packed selection are its start, for example 5 when
                    // the selection is (5 shl 32) or 8; offsetMap maps that into the transformed
                    // text.
                    val transformedOffset = offsetMap.toTransformed((selection shr 32).toInt())
                    val layoutProxy = (handler as TextFieldState).layoutResult()
                    // With no layout result the cursor collapses to a zero rectangle at the
                    // top-left.
                    val cursorRect = layoutProxy?.value?.cursorRect(transformedOffset)
                        ?: Bounds(0.0f, 0.0f, 0.0f, 0.0f)
                    val thickness = drawScope.toPx(CursorDefaults.thickness)
                    val halfThickness = thickness / 2
                    // With thickness 2 (half 1) and width 100, a left of 99.5 gives 100.5, clamped
                    // to 99; a left of -3 gives -2, raised to 1. The lower bound is applied last,
                    // so it wins when the width is below the thickness.
                    val x = (cursorRect.left + halfThickness)
                        .coerceAtMost(Sizes.width(drawScope.drawContext.size()) - halfThickness)
                        .coerceAtLeast(halfThickness)
                    val start = Points.pack(x, cursorRect.top)
                    val end = Points.pack(x, cursorRect.bottom)
                    drawScope.drawLine(payload as BrushStyle, start, end, thickness, 0, alpha, null, 3)
                }
                return Unit
            }
            2 -> {
                // Copies the current input configuration into the request.
                val request = arg as InputRequest
                val value = receiver as FieldValue
                val node = (dependency as TextInputSession).node
                val imeOptions = input as ImeConfig
                val onValueChange = handler as Function1<*, *>
                val onImeAction = payload as Function1<*, *>
                // All five values are copied onto the request on every call.
                request.value = value
                request.imeOptions = imeOptions
                request.onValueChange = onValueChange
                request.onImeAction = onImeAction
                // Without a node, text state, selection manager and keyboard controller are all
                // set to null.
                request.textState = if (node != null) (node as InputModifierNode).textState else null
                request.selectionManager = if (node != null) (node as InputModifierNode).selectionManager else null
                request.keyboardController = if (node != null) {
                    // The keyboard controller is read from the node's provided locals, not passed
                    // in.
                    currentValueOf(node as InputModifierNode, LocalProviders.keyboardController) as KeyboardController
                } else {
                    null
                }
                return Unit
            }
            3 -> return effect(arg as DisposableScope)
            4 -> {
                // Hands the entry on together with the entries added since the last call.
                val entry = arg as BackStackEntry
                (receiver as Ref.BooleanRef).element = true
                val entries = dependency as List<*>
                // indexOf finds the first equal entry.
                val index = entries.indexOf(entry)
                val restoredEntries: List<*>
                // Entries from the last stored end through this entry are handed on: with
                // lastIndex 2 and the entry at 4, entries 2 to 4 are passed and lastIndex becomes
                // 5.
                if (index != -1) {
                    val lastIndex = input as Ref.IntRef
                    val start = lastIndex.element
                    val end = index + 1
                    restoredEntries = entries.subList(start, end)
                    lastIndex.element = end
                } else {
                    // An entry missing from the list gets an empty list, and lastIndex stays as it
                    // was.
                    restoredEntries = emptyList<Any?>()
                }
                (handler as Navigator).handleEntry(entry.destination, payload as Bundle?, entry, restoredEntries)
                return Unit
            }
            else -> {
                // Builds the transition between entries, keeping a z-index per entry id.
                val scope = arg as TransitionScope
                // Visible entries are read from the state on each call, not captured once.
                val visibleEntries = (payload as StateValue).value as List<*>
                val scopeImpl = scope as TransitionScopeImpl
                val transform: ContentTransition
                // If the outgoing entry is no longer visible, the transition is the NONE pair.
                if (visibleEntries.contains(scopeImpl.initialState())) {
                    val zIndices = receiver as MutableMap<String, Float>
                    // z-indices are stored per entry id; an unseen initial entry is recorded as 0.
                    val stored = zIndices[(scopeImpl.initialState() as BackStackEntry).id]
                    if (stored != null) {
                        zIndex = stored
                    } else {
                        zIndices[(scopeImpl.initialState() as BackStackEntry).id] = 0.0f
                    }
                    // Between different entries the target moves one step: from an initial z of 2,
                    // a pop gives the target 1 and a push gives it 3.
                    if ((scopeImpl.targetState() as BackStackEntry).id != (scopeImpl.initialState() as BackStackEntry).id) {
                        if ((dependency as ComposeNav).isPop.value as Boolean) {
                            zIndex -= 1.0f
                        } else {
                            zIndex += 1.0f
                        }
                    }
                    zIndices[(scopeImpl.targetState() as BackStackEntry).id] = zIndex
                    // The enter and exit factories each receive the scope, and the target's new
                    // z-index goes into the transition.
                    transform = ContentTransition(
                        (input as Function1<Any?, Any?>).invoke(scopeImpl) as EnterAnimation,
                        (handler as Function1<Any?, Any?>).invoke(scopeImpl) as ExitAnimation,
                        zIndex,
                        8,
                    )
                } else {
                    transform = pairTransitions(EnterAnimation.NONE, ExitAnimation.NONE)
                }
                return transform
            }
        }
    }
}
