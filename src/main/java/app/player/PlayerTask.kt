/*
 * Runs one of several separate UI actions, chosen by kind, from four untyped slots that each
 * branch casts to the types it needs. invoke handles kind 1 itself, which focuses a text field and
 * signals its keyboard handler, and returns true. Every other kind goes to execute and returns
 * Unit. execute restarts a value animation, hides or partly collapses a bottom sheet, updates a
 * popup or dialog, runs a composition pass with swapped state, enqueues work, or loads the
 * embedded player page into a web view.
 */
package app.player

import android.webkit.WebSettings

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import com.evbeno.android.R

import app.sheet.BottomSheetState
import app.sheet.SheetAnimateTask
import app.sheet.SheetHideTask
import app.sheet.SheetPartialExpandTask
import app.sheet.SheetPopup
import app.sheet.SheetProperties
import app.sheet.SheetValue

import app.runtime.CompositionEngine
import app.runtime.ListenerAction
import app.runtime.ScopeState

import app.changes.ChangeList
import app.concurrent.TaskScope
import app.events.EventSinkImpl
import app.field.KeyboardHandlerImpl
import app.flow.WorkChain
import app.flow.WorkOperation
import app.flow.WorkScheduler
import app.focus.FocusController
import app.focus.FocusDirection
import app.ime.ImeAction
import app.ime.ImeConfig
import app.text.FieldFocus
import app.unit.Direction
import app.window.DialogHost
import app.window.DialogOptions
import app.work.WorkItem
import app.worker.EnqueueTask

import youtube.bridge.PlayerEventHandler
import youtube.listener.AbstractPlayerListener
import youtube.view.PlayerChromeClient
import youtube.view.PlayerHostView
import app.options.PlayerOptions
import app.ui2.AppScreens
import app.ui.layout.MultiLambda

/**
 * What owner, scope, state and callback hold depends on kind; a slot of the wrong type fails with
 * ClassCastException when the task runs.
 */
class PlayerTask(
    @JvmField val owner: Any?,
    @JvmField val scope: Any?,
    @JvmField val state: Any?,
    @JvmField val callback: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds a kind 0 task with reordered arguments: targetValue goes into scope and
     * animationState into state, which is where execute reads them.
     */
    constructor(initialValue: Float?, animationState: ValueAnimationState, targetValue: Float?, spec: ValueSpec) :
        this(initialValue, targetValue, animationState, spec, 0)

    override fun invoke(): Any? = when (kind) {
        0 -> { execute(); Unit }
        // Focus moves only when the field is unfocused. The keyboard event is offered only when
        // the handler has a sink and the action is neither 7 nor 8.
        1 -> {
            if (!(owner as FieldFocus).isFocused()) {
                (scope as FocusController).moveFocus(FocusDirection.DEFAULT)
            }
            val config = state as ImeConfig
            // actions 7 and 8 do not emit the keyboard event
            if (!ImeAction.matches(config.action, 7) && !ImeAction.matches(config.action, 8)) {
                val events = (callback as KeyboardHandlerImpl).events()
                if (events != null) {
                    (events as EventSinkImpl).offer(Unit)
                }
            }
            true
        }
        else -> { execute(); Unit }
    }

    fun execute() {
        // invoke handles kind 1 itself; if execute gets kind 1 directly, or any kind not listed
        // here, the web view branch runs.
        when (kind) {
            0 -> {
                val animationState = state as ValueAnimationState
                val initial = owner
                val target = scope
                // The animation is replaced only when the start or end value changed, so repeated
                // calls with the same values leave a running animation alone.
                if (initial != animationState.startValue || target != animationState.endValue) {
                    val spec = callback as ValueSpec
                    animationState.startValue = initial
                    animationState.endValue = target
                    animationState.animation = TargetAnimation(spec, animationState.converter, initial, target, null)
                    animationState.status.isRunning.value = true
                    animationState.isFinished = false
                    animationState.needsUpdate = true
                }
            }
            2 -> {
                val sheetState = owner as BottomSheetState
                val taskScope = scope as TaskScope
                val onHidden = callback as Function0<*>
                // From Expanded, with a PartiallyExpanded anchor present, the sheet animates down
                // instead of hiding. Only the hide path attaches onHidden, wrapped in MultiLambda,
                // to the job's completion.
                if (sheetState.anchoredState.currentValue.value == SheetValue.Expanded &&
                    sheetState.anchoredState.anchors().positions.containsKey(SheetValue.PartiallyExpanded)) {
                    AppScreens.launch(taskScope, null, null, SheetAnimateTask(state as AnimatedValue, null), 3)
                    AppScreens.launch(taskScope, null, null, SheetPartialExpandTask(sheetState, null), 3)
                } else {
                    AppScreens.launch(taskScope, null, null, SheetHideTask(sheetState, null), 3)
                        .onCompletion(MultiLambda(2, onHidden))
                }
            }
            3 -> {
                val popup = owner as SheetPopup
                val onDismiss = scope as Function0<*>
                val properties = state as SheetProperties
                val direction = callback as Direction
                run<Unit> {
                    popup.update(onDismiss, properties, direction)
                }
            }
            4 -> {
                val engine = owner as CompositionEngine
                val tracker = engine.tracker
                val changes = scope as ChangeList
                val newScopeState = state as ScopeState
                val previousChanges = tracker.current
                // Each piece of engine state is saved, replaced, and then restored in a finally,
                // innermost first. The engine gets back its prior changes, scope state, counts and
                // cache and tracker flag even when perform throws.
                try {
                    tracker.current = changes
                    val previousScopeState = engine.scopeState
                    val previousCounts = engine.counts
                    val previousCache = engine.cache
                    engine.counts = null
                    engine.cache = null
                    try {
                        engine.scopeState = newScopeState
                        val wasEnabled = tracker.enabled
                        try {
                            tracker.enabled = false
                            CompositionEngine.perform(engine, null, null)
                        } finally {
                            tracker.enabled = wasEnabled
                        }
                    } finally {
                        engine.scopeState = previousScopeState
                        engine.counts = previousCounts
                        engine.cache = previousCache
                    }
                } finally {
                    tracker.current = previousChanges
                }
            }
            5 -> {
                val dialog = owner as DialogHost
                val onDismiss = scope as Function0<*>
                val options = state as DialogOptions
                val direction = callback as Direction
                run<Unit> {
                    dialog.update(onDismiss, options, direction)
                }
            }
            6 -> {
                val requests = listOf(owner as WorkItem)
                // The chain holds only this work item, under the name passed in state; the task
                // runs at once on the calling thread.
                val chain = WorkChain(scope as WorkScheduler, state as String, 2, requests)
                val task = EnqueueTask(chain, callback as WorkOperation)
                task.run()
            }
            else -> {
                val webView = (owner as PlayerHostView).webViewYouTubePlayer
                val initListener = ListenerAction(28, callback as AbstractPlayerListener)
                var options = scope as PlayerOptions?
                val videoId = state as String?
                webView.initListener = initListener
                // A null options falls back to PlayerOptions.DEFAULT, whose params also supply the
                // base URL below.
                if (options == null) {
                    options = PlayerOptions.DEFAULT
                }
                val settings: WebSettings = webView.settings
                settings.javaScriptEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
                settings.cacheMode = -1
                // The page script reaches native code through the name YouTubePlayerBridge, so it
                // must match the name the HTML uses.
                webView.addJavascriptInterface(PlayerEventHandler(webView), "YouTubePlayerBridge")
                val stream = webView.resources.openRawResource(R.raw.ayp_youtube_player)
                // use closes the stream whether reading succeeds or fails; any read error is
                // rethrown as a RuntimeException without the original cause.
                val html = stream.use {
                    try {
                        val reader = BufferedReader(InputStreamReader(it, "utf-8"))
                        reader.readLines().joinToString("\n")
                    } catch (e: Exception) {
                        throw RuntimeException("Can't parse HTML file.")
                    }
                }
                // A video id is inserted as a single-quoted JavaScript string, or as undefined
                // when null; the player vars come from options.toString().
                val page = html
                    .replace("<<injectedVideoId>>", if (videoId != null) "'$videoId'" else "undefined")
                    .replace("<<injectedPlayerVars>>", options.toString())
                // The origin param becomes the base URL of the loaded page.
                val origin = options.params.getString("origin")
                webView.loadDataWithBaseURL(origin, page, "text/html", "utf-8", null)
                webView.webChromeClient = PlayerChromeClient(webView)
            }
        }
    }
}
