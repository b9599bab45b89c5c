/*
 * Routes many small callbacks through one Function1, where the integer kind picks a branch in
 * invoke, source and extra carry the values captured for that callback, and arg is the runtime
 * argument. Kinds 0, 10, 13, 14, 19 and 21 build effect results through createDisposable. Kinds 2,
 * 3, 4, 15, 18 and 23, along with any kind that has no branch of its own, are completion handlers:
 * they go through onCompletion and return Unit. The other kinds do their work inline in invoke.
 * Each branch casts source, extra and arg to the types it expects, so pairing a kind with the
 * wrong values throws ClassCastException.
 */
package app.dispatch

import activity.ActivityDisposeAction
import activity.ResultLauncher
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Typeface
import android.os.CancellationSignal
import android.view.Choreographer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import composable.RestartableLambda
import dispatch.HandlerDispatcher
import effect.DisposeAction
import effect.EmptyDisposeResult
import font.DefaultFontFamily
import font.FontResolver
import font.GenericFontFamily
import font.ImmutableTypefaceResult
import font.TypefaceRequest
import font.TypefaceRequestCache
import input.InputAction
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.PolymorphicModuleBuilder
import layout.LayoutTreeNode
import nav.NavigationLambdas
import permissions.PermissionRequestState
import popup.NoOpDisposeResult
import popup.PopupWindowLayout
import popup.PositionProvider
import style.TypefaceStyles
import sync.SuspendMutex
import textinput.CommitTextCommand
import textinput.DeleteAllCommand
import textinput.DeleteSurroundingTextCommand
import textinput.DeleteSurroundingTextInCodePointsCommand
import textinput.EditCommand
import textinput.FinishComposingTextCommand
import textinput.SetComposingRegionCommand
import textinput.SetComposingTextCommand
import textinput.SetSelectionCommand
import typeface.TypefaceFactory

/**
 * One function object shared by many small callbacks: [kind] selects the behaviour,
 * [source] and [extra] hold the values each callback captured.
 */
class LambdaDispatcher(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns a DisposableEffectResult, an InputMethodSession, an ImmutableTypefaceResult or a
     * description String, depending on kind; the side-effect kinds return Unit.
     */
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            // Kind 21 has no case of its own in createDisposable, so it takes the
            // lifecycle-observer branch there.
            0, 10, 13, 14, 19, 21 -> createDisposable(arg as DisposableEffectScope)
            1 -> {
                // arg is not read; the session is built from source as its request and an
                // InputAction wrapping extra.
                InputMethodSession(source as InputMethodRequest, InputAction(8, extra))
            }
            2, 3, 4, 15, 18, 23 -> {
                // The cause may be null; only kind 15 in onCompletion reads it.
                val r = arg as Throwable?
                onCompletion(r)
                Unit
            }
            5 -> {
                val owners = arg as ViewTreeOwners
                val composition = source as WrappedComposition
                // Once the composition is disposed, nothing happens, so late owner updates cannot
                // attach content again.
                if (!composition.disposed) {
                    val lifecycle = owners.lifecycleOwner.lifecycle
                    // The content is stored before the lifecycle checks, so it is updated even on
                    // calls that set nothing now.
                    val content = extra as Function2<Composer, Int, Unit>?

                    composition.lastContent = content

                    when {
                        // On the first call the composition only registers as a lifecycle
                        // observer. Later calls set the content directly once the lifecycle is at
                        // least CREATED, and otherwise do nothing.
                        composition.addedToLifecycle == null -> {
                            composition.addedToLifecycle = lifecycle
                            lifecycle.addObserver(composition)
                        }
                        lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) -> {
                            composition.original.setContent(
                                RestartableLambda(-2000640158, WrappedContent(composition, content, 1), true),
                            )
                        }
                    }
                }
                Unit
            }
            6 -> {
                val resolver = source as FontResolver
                val request = extra as TypefaceRequest
                // typefaces.kind 0 uses the weight-based factory call; any other value uses the
                // style-based one.
                val typefaces = resolver.platformAdapter.typefaces
                val fontFamily = request.fontFamily
                val fontStyle = request.fontStyle
                val fontWeight = request.fontWeight

                val typefaceOrNull = when {
                    // A null or default family resolves to the unnamed platform typeface with the
                    // requested weight and style.
                    fontFamily == null || fontFamily is DefaultFontFamily -> {
                        val typeface = when (typefaces.kind) {
                            0 -> TypefaceFactory.createWithWeight(null, fontWeight, fontStyle)
                            else -> TypefaceFactory.createWithStyle(null, fontWeight, fontStyle)
                        }
                        ImmutableTypefaceResult(typeface, true)
                    }
                    fontFamily is GenericFontFamily -> {
                        val typeface = when (typefaces.kind) {
                            0 -> TypefaceFactory.createWithWeight("sans-serif", fontWeight, fontStyle)
                            else -> {
                                // Pick the sans-serif variant closest to the weight, falling back to plain sans-serif
                                val familyName = when (fontWeight.weight / 100) {
                                    in 0 until 2 -> "sans-serif-thin"
                                    in 2 until 4 -> "sans-serif-light"
                                    // Integer division picks the family. For example, weight 450
                                    // gives 4 and plain sans-serif, 550 gives 5 and
                                    // sans-serif-medium, and 700 gives 7, which also maps to plain
                                    // sans-serif.
                                    4 -> "sans-serif"
                                    5 -> "sans-serif-medium"
                                    in 6 until 8 -> "sans-serif"
                                    in 8 until 11 -> "sans-serif-black"
                                    else -> "sans-serif"
                                }
                                var named: Typeface? = null
                                if (familyName.isNotEmpty()) {
                                    val candidate = TypefaceFactory.createWithStyle(familyName, fontWeight, fontStyle)
                                    // The candidate is kept only if it differs both from the
                                    // default typeface with the matching Android style and from
                                    // the unnamed factory result. A match with either one counts
                                    // as the named family not resolving to a distinct typeface.
                                    if (candidate != Typeface.create(
                                            Typeface.DEFAULT,
                                            TypefaceStyles.toAndroidStyle(fontWeight, fontStyle),
                                        ) &&
                                        candidate != TypefaceFactory.createWithStyle(null, fontWeight, fontStyle)
                                    ) {
                                        named = candidate
                                    }
                                }
                                // When no distinct named variant is found, plain sans-serif with
                                // the requested weight and style is used.
                                named ?: TypefaceFactory.createWithStyle("sans-serif", fontWeight, fontStyle)
                            }
                        }
                        ImmutableTypefaceResult(typeface, true)
                    }
                    else -> null
                }

                // Any other family type yields null, which is turned into an
                // IllegalStateException.
                typefaceOrNull ?: throw IllegalStateException("Could not load font")
            }
            7 -> {
                val cache = source as TypefaceRequestCache
                val cacheKey = extra as TypefaceRequest

                // resultCache is only changed while holding the cache's lock.
                synchronized(cache.lock) {
                    // arg is the resolved result for the request captured in extra.
                    val resolvedTypeface = arg as ImmutableTypefaceResult
                    if (resolvedTypeface.cacheable) {
                        cache.resultCache.put(cacheKey, resolvedTypeface)
                    } else {
                        // Results that may not be cached are evicted
                        cache.resultCache.remove(cacheKey)
                    }
                }
                Unit
            }
            8 -> {
                val command = arg as EditCommand
                // Only the very instance held in source (reference equality) gets the " > "
                // marker. Every other line gets three spaces, so the descriptions stay aligned.
                val resultPrefix = if (source === command) " > " else "   "
                // Text commands report only the text length and cursor position, not the text
                // itself. The other known commands use their toString.
                val description = when (command) {
                    is CommitTextCommand ->
                        "CommitTextCommand(text.length=${command.annotatedString.text.length}, " +
                            "newCursorPosition=${command.newCursorPosition})"
                    is SetComposingTextCommand ->
                        "SetComposingTextCommand(text.length=${command.annotatedString.text.length}, " +
                            "newCursorPosition=${command.newCursorPosition})"
                    is SetComposingRegionCommand,
                    is DeleteSurroundingTextCommand,
                    is DeleteSurroundingTextInCodePointsCommand,
                    is SetSelectionCommand,
                    is FinishComposingTextCommand,
                    is DeleteAllCommand,
                    -> command.toString()
                    else -> "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
                }
                resultPrefix + description
            }
            9 -> {
                // extra is chained after arg, so arg's elements come first in the modifier applied
                // to the node.
                val element = arg as Modifier
                (source as LayoutTreeNode).applyModifier(element.then(extra as Modifier))
                Unit
            }
            12 -> {
                val navOptionsBuilder = arg as NavOptionsBuilder
                // The animations are set on every navigation, before the popUpTo decision.
                navOptionsBuilder.anim(NavigationLambdas.ANIM)

                val destination = source as NavDestination
                // Only graph destinations can pop the back stack; a plain destination gets the
                // animations alone.
                if (destination is NavGraph) {
                    val controller = extra as NavController
                    // Only pop back to the start destination when leaving the current branch
                    val onCurrentBranch = destination.hierarchy.any {
                        // hierarchy yields the graph and its ancestors. If the current
                        // destination's parent is among them, the navigation stays in the branch
                        // and the back stack is left as is.
                        it == controller.currentDestination?.parent
                    }
                    if (!onCurrentBranch) {
                        // Leaving the branch pops the stack back to the root graph's start
                        // destination, configured by NavigationLambdas.POP_UP_TO.
                        navOptionsBuilder.popUpTo(
                            controller.graph.findStartDestination().id,
                            NavigationLambdas.POP_UP_TO,
                        )
                    }
                }
                Unit
            }
            20 -> {
                val value = arg as Boolean
                val permissionState = source as PermissionRequestState
                // The status is refreshed from currentStatus before the callback in extra receives
                // the boolean result.
                permissionState.status.value = permissionState.currentStatus()

                (extra as Function1<Boolean, Any?>).invoke(value)
                Unit
            }
            22 -> {
                val builder = arg as PolymorphicModuleBuilder<Any>
                // Registers source as a polymorphic subclass, with extra as its serializer.
                builder.subclass(source as KClass<Any>, extra as KSerializer<Any>)
                Unit
            }
            else -> {
                // Kinds with no branch of their own end up here, and onCompletion then unlocks the
                // SuspendMutex in source with extra as the owner.
                val e = arg as Throwable?
                onCompletion(e)
                Unit
            }
        }
    }

    /**
     * Starts the effect for kind and returns what is run on dispose. Kinds other than 0, 10, 13,
     * 14 and 19 add extra as an observer of the lifecycle in source.
     */
    fun createDisposable(scope: DisposableEffectScope): DisposableEffectResult {
        return when (kind) {
            0 -> {
                val context = source as Context
                val callback = extra as ComponentCallbacks
                // The callbacks are registered on the application context, not on the context
                // passed in; the result holds the original context and the callback.
                context.applicationContext.registerComponentCallbacks(callback)

                DisposeAction(
                    context,
                    9,
                    callback,
                )
            }
            10 -> {
                val self = source as PopupWindowLayout
                val provider = extra as PositionProvider

                // The provider is set before updatePosition, so the recomputed position uses it.
                self.setPositionProvider(provider)
                self.updatePosition()
                // Nothing needs undoing on dispose.
                NoOpDisposeResult()
            }
            13 -> {
                val controller = source as NavHostController
                // Binds the controller to the owner in extra; dispose does nothing.
                controller.setLifecycleOwner(extra as LifecycleOwner)
                EmptyDisposeResult()
            }
            14 -> {
                // Does no work when the effect starts; source and extra are only wrapped for
                // dispose.
                DisposeAction(
                    source,
                    10,
                    extra,
                )
            }
            19 -> {
                val permissionState = source as PermissionRequestState
                // The launcher is stored on the permission state for as long as the effect is
                // active.
                permissionState.launcher = extra as ResultLauncher
                ActivityDisposeAction(11, permissionState)
            }
            else -> {
                val lifecycle = source as Lifecycle
                val observer = extra as LifecycleObserver
                // The observer is added now, and the result keeps both the lifecycle and the
                // observer.
                lifecycle.addObserver(observer)
                DisposeAction(
                    lifecycle,
                    11,
                    observer,
                )
            }
        }
    }

    /**
     * Runs the completion step chosen by kind. e is the throwable passed to the handler, and only
     * kind 15 reads it.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    fun onCompletion(e: Throwable?) {
        when (kind) {
            2 -> {
                val session = source as InputMethodSession
                // Under the session lock, the session is marked disposed, each reachable wrapper's
                // delegate is closed and cleared, and all references are dropped. Input is then
                // restarted through the host in extra, outside the lock.
                synchronized(session.lock) {
                    session.disposed = true
                    session.connections.forEach { reference ->
                        val wrapper = reference.get()
                        // References whose get returns null are skipped.
                        if (wrapper != null) {
                            val delegate = wrapper.delegate
                            if (delegate != null) {
                                wrapper.closeDelegate(delegate)
                                wrapper.delegate = null
                            }
                        }
                    }
                    session.connections.clear()
                }

                (extra as TextInputHost).session.inputMethod.restartInput()
            }
            3 -> {
                val dispatcher = source as UiDispatcher
                val callback = extra as Choreographer.FrameCallback
                // The callback list is shared, so the removal happens under the dispatcher's lock.
                synchronized(dispatcher.lock) {
                    dispatcher.frameCallbacks.remove(callback)
                }
            }
            4 -> (source as FrameClock).choreographer.removeFrameCallback(extra as Choreographer.FrameCallback)
            15 -> {
                if (e != null) {
                    val completer = source as CallbackToFutureAdapter.Completer<Any?>
                    // A CancellationException cancels the future instead of failing it with an
                    // exception.
                    if (e is CancellationException) {
                        completer.setCancelled()
                    } else {
                        completer.setException(e)
                    }
                } else {
                    val completer = source as CallbackToFutureAdapter.Completer<Any?>
                    // With no cause, the value comes from the Deferred's getCompleted, which
                    // requires the Deferred to have completed already.
                    completer.set((extra as Deferred<Any?>).getCompleted())
                }
            }
            18 -> {
                // The signal may be null, but the job in extra is cancelled in both cases.
                val signal = source as CancellationSignal?
                signal?.cancel()
                (extra as Job).cancel(null)
            }
            // Removes the pending Runnable from the dispatcher's handler.
            23 -> (source as HandlerDispatcher).handler.removeCallbacks(extra as Runnable)
            else -> (source as SuspendMutex).unlock(extra)
        }
    }
}
