/*
 * Puts seven small lambda bodies behind one function type. The constructor fixes two captured
 * values and a branch number, and each call casts those values and the single argument to the
 * types its branch expects. Kind 0 builds the next dialog state marked Shown. Kinds 1 and 2 call
 * b3 helpers on a b3.c_2 scope. Kind 3 passes a looked-up value to a callback. Kind 4 reads a
 * stored per-feature Boolean. Kind 5 sends out an updated feature state, kind 6 fills a y.y_2
 * scope, and every other kind calls s0_2.
 */
package app.flow

import android.content.Context
import common.ActionStateLambda
import dialog.DialogSource
import dialog.DialogState
import dialog.DialogStatus
import effects.EffectActions
import app.feature.FeatureRepository
import featuremodel.Feature
import featuremodel.FeatureState
import featureui.FeatureActions
import libraries.LibrariesActions
import libraries.LibrariesSectionContent
import rating.DialogController
import app.player.s0_2
import s0.u3_2

/** Runs one of several small lambda bodies, chosen by [kind], with two captured values. */
class CaptureLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : (Any?) -> Any? {
    /**
     * No branch checks types before casting, so pairing a kind with the wrong captures or argument
     * fails here with a ClassCastException.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> { val controller = first as DialogController
                val source = second as DialogSource
                val state = p as DialogState
                val currentTimeMillis = controller.clock.now()
                val status = DialogStatus.Shown
                // Each call raises the count by one, so a state with count 2 becomes count 3,
                // stamped with the controller's clock time and the given source.
                val count = state.count + 1
                DialogState(currentTimeMillis, status, source, count)
            }
            1 -> { val guidelineLeft = first as b3.g_2
                val refs = second as List<*>
                val scope = p as b3.c_2
                b3.c_2.d(scope, guidelineLeft, guidelineLeft, 0.0f, 124)
                // Reads refs[6], so refs must hold at least seven entries; DispatchLambda case 7
                // builds exactly seven.
                scope.b(refs[6] as b3.d_2, 0.8f)
                Unit
            }
            2 -> { val refs = first as List<*>
                val guidelineCenterVertical = second as b3.f_2
                val scope = p as b3.c_2
                // The start and end anchors come from refs 2 and 6, so this branch also needs at
                // least seven refs.
                val thirdRef = refs[2] as b3.d_2
                val start = thirdRef.c
                val lastRef = refs[6] as b3.d_2
                val end = lastRef.c
                b3.c_2.d(scope, start, end, 0.3f, 60)
                b3.c_2.c(scope, guidelineCenterVertical, guidelineCenterVertical, 0.0f, 124)
                Unit
            }
            3 -> { val annotatedText = first as k2.e_2
                @Suppress("UNCHECKED_CAST")
                val onUrlClick = second as (Any?) -> Any?
                val intValue = p as Int
                // Queries with the same start and end, so only entries at that exact offset match;
                // only the first is used, and the callback is skipped when none is found.
                val range = annotatedText.d(intValue, intValue).firstOrNull() as k2.d_2?
                if (range != null) {
                    onUrlClick.invoke((range.a_3 as k2.l0).a)
                }
                Unit
            }
            4 -> { val preferences = first as s4.g_2
                val repository = second as FeatureRepository
                val feature = p as Feature
                // The key is the feature name with a fixed suffix, so a feature named dark gives
                // dark_feature_state; a missing entry stays null rather than becoming false.
                val key = l2.v_2.e(feature.name + "_feature_state")
                val value = preferences.b(key)
                value as Boolean?
            }
            5 -> { val featureState = first as FeatureState
                val actions = second as FeatureActions
                val booleanValue = p as Boolean
                // Only enabled changes in the copy; onStateChange receives the copy, and the
                // captured featureState object itself is not modified.
                val updated = featureState.copy(enabled = booleanValue)
                actions.onStateChange.invoke(updated)
                Unit
            }
            6 -> { val actions = first as LibrariesActions
                val librariesState = second as u3_2
                val scope = p as y.y_2
                // count stays 0 when the state value or its list is null, so m is then called with
                // zero.
                var count = 0
                // Two fixed items with indices 0 and 1 are added before the counted rows, each
                // wrapped by a1.b_2 with its own constant.
                val firstItem = LibrariesSectionContent(actions, 0)
                a1.c_2.a
                y.y_2.t(scope, a1.b_2(-1152601601, firstItem, true))
                val secondItem = LibrariesSectionContent(actions, 1)
                val secondComposable = a1.b_2(-211669784, secondItem, true)
                y.y_2.t(scope, secondComposable)
                val libs = librariesState.value as mb.c_2?
                if (libs != null) {
                    val list = libs.a
                    if (list != null) {
                        count = list.size
                    }
                }
                // Each counted row gets a fresh ActionStateLambda of kind 10 that captures the
                // same actions and librariesState.
                val row = ActionStateLambda(actions, 10, librariesState)
                y.y_2.m(scope, count, a1.b_2(-1004705898, row, true))
                Unit
            }
            else -> {
                // Handles every kind outside 0 to 6, negative values included.
                val actions = first as EffectActions
                val context = second as Context
                s0_2(actions, 12, context)
            }
        }
    }
}
