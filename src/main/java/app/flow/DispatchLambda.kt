/*
 * Puts about thirty argument-driven lambda bodies behind one function type, chosen by caseIndex.
 * Cases 0 and 1 set the dialog status, 2 and 3 build values from JSON, 7 through 8 and 23 call b3
 * helpers, 11 to 16 and the default build animation values, and 21 with 22 handles a popUpTo
 * setting. Several cases create further DispatchLambda or CaptureLambda instances, so they form
 * chains such as 7 to 8, 15 to 20 and 21 to 22. Cases 9 and 26 to 28 return Unit, and 17 to 20, 24
 * and 25 return their Int argument unchanged.
 */
package app.flow

import anchors.AnchorConstraints
import android.content.Context
import blocks.BlockConstraints
import c6.j0_2
import dialog.DialogState
import dialog.DialogStatus
import i5.h0_2
import i5.t0_2
import navigation.StartRoute
import org.json.JSONObject
import app.compose.ui.g1_2
import app.compose.ui.j1_2
import app.compose.ui.s0_2
import app.compose.ui.x0_2
import app.compose.ui.y0_2
import app.player.q2_2
import selection.SelectableItem

/** Runs one of several small lambda bodies, chosen by [caseIndex]. */
class DispatchLambda(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // Computed on every call whatever the case; only cases 15 and 16 read it.
        val unitOffset = l2.v_2.c(1, 1)
        return when (caseIndex) {
            0 -> { val state = p as DialogState
                // Cases 0 and 1 change only the status and copy the other fields as they are;
                // Pending is the status that ActionHandler checks for before it adds score.
                state.copy(dialogStatus = DialogStatus.Available)
            }
            1 -> { val state = p as DialogState
                state.copy(dialogStatus = DialogStatus.Pending)
            }
            2 -> { val obj = p as JSONObject
                // optString does not throw on missing keys, whereas case 3 uses getString, which
                // throws JSONException when platform or url is absent.
                val name = obj.optString("name")
                val organisationUrl = obj.optString("organisationUrl")
                nb.c_2(name, organisationUrl)
            }
            3 -> { val obj = p as JSONObject
                val platform = obj.getString("platform")
                val url = obj.getString("url")
                nb.f_2(platform, url)
            }
            4 -> { val context = p as Context
                val keysToMigrate = r4.l_2.a
                val shouldRunMigration = r4.k_2(keysToMigrate, null)
                val migrate = r4.j_2(0, null)
                val keySet = q4.d_2.a
                kotlin.collections.b0_2.c(q4.c_2(context, keySet, shouldRunMigration, migrate))
            }
            5 -> { val receiver = p as i2.u_2
                i2.s_2.e(receiver, 0)
                Unit
            }
            6 -> { val receiver = p as i2.u_2
                i2.s_2.e(receiver, 0)
                Unit
            }
            7 -> { val helper = p as b3.o_2
                val refs = ArrayList<b3.d_2>(7)
                // Builds refs block0 through block6 in index order; the positions matter because
                // CaptureLambda kinds 1 and 2 read refs by index, up to index 6.
                for (i in 0..6) {
                    val id = "block$i"
                    refs.add(b3.d_2(id))
                }
                helper.b(b3.d_2("gradient"), BlockConstraints(0, refs))
                // refs[6] takes case 8 of this class as its constraint block.
                helper.b(refs[6], DispatchLambda(8))
                helper.b(refs[0], BlockConstraints(1, refs))
                val guidelineLeft = helper.c(0.25f)
                helper.b(refs[1], CaptureLambda(guidelineLeft, 1, refs))
                // Post-increment takes the current counter as this guideline's id and leaves the
                // counter advanced for later ids.
                val integer = helper.d++
                val guidelineId = b3.x_2(integer)
                val guidelineObject = helper.a(guidelineId)
                guidelineObject.F("type", "hGuideline")
                guidelineObject.E("percent", f3.e_2(0.5f))
                helper.d(8)
                helper.d(0.5f.hashCode())
                val guidelineCenterVertical = b3.f_2(integer, 0, guidelineId)
                // This 0.55 value goes to refs[2] through AnchorConstraints, while the 0.5
                // guideline made above goes to refs[3] through CaptureLambda kind 2.
                val verticalGuideline = helper.c(0.55f)
                helper.b(refs[3], CaptureLambda(refs, 2, guidelineCenterVertical))
                helper.b(refs[4], BlockConstraints(2, refs))
                helper.b(refs[2], AnchorConstraints(1, verticalGuideline))
                helper.b(refs[5], BlockConstraints(3, refs))
                Unit
            }
            8 -> { val scope = p as b3.c_2
                val anchor = scope.f
                val parentRef = scope.c
                // Uses a fixed -32 offset against parentRef.e for the first anchor and 0 against
                // parentRef.f for the second.
                b3.c0_2.a(anchor, parentRef.e, -32.0f, 4)
                b3.v_2.a(scope.g, parentRef.f, 0.0f, 6)
                Unit
            }
            9 -> Unit
            10 -> { val item = p as SelectableItem
                item.value
            }
            11 -> {
                // Cases 11 and 14 pass lambdas 17 and 18, which return the Int they receive
                // unchanged.
                androidx.compose.animation.a_2.f(DispatchLambda(17))
            }
            12 -> {
                androidx.compose.animation.a_2.c(null, 3)
            }
            13 -> {
                androidx.compose.animation.a_2.b(null, 3)
            }
            14 -> {
                androidx.compose.animation.a_2.g(DispatchLambda(18))
            }
            15 -> {
                val initialOffset = DispatchLambda(20)
                val converter = androidx.compose.animation.a_2.a
                val thresholds = q2_2.a
                // Both slide cases use 400f and the same unitOffset. They differ in the first s0_2
                // argument (0 versus 2), the offset lambda (20 versus 19) and whether the result
                // is wrapped by x0_2 or y0_2.
                val spec = s.e_2.m(400.0f, w2.h_2(unitOffset), 1)
                val slideOffset = s0_2(0, initialOffset)
                val none = x0_2.b
                val slide = g1_2(spec, slideOffset)
                val data = j1_2(null, slide, null, null, false, null, 61)
                x0_2(data)
            }
            16 -> {
                val targetOffset = DispatchLambda(19)
                val converter = androidx.compose.animation.a_2.a
                val thresholds = q2_2.a
                val spec = s.e_2.m(400.0f, w2.h_2(unitOffset), 1)
                val slideOffset = s0_2(2, targetOffset)
                val none = y0_2.b
                val slide = g1_2(spec, slideOffset)
                val data = j1_2(null, slide, null, null, false, null, 61)
                y0_2(data)
            }
            17 -> { val value = p as Int
                value
            }
            18 -> { val value = p as Int
                value
            }
            19 -> { val value = p as Int
                value
            }
            20 -> { val value = p as Int
                value
            }
            21 -> { val builder = p as h0_2
                val popUpToBuilder = DispatchLambda(22)
                // Case 22 is passed as the block for the StartRoute entry, so inside it popUpTo.a
                // is set to true.
                builder.a(q9.b_2.y(StartRoute.serializer()), popUpToBuilder)
                Unit
            }
            22 -> { val popUpTo = p as t0_2
                popUpTo.a = true
                Unit
            }
            23 -> { val scope = p as b3.c_2
                b3.c_2.a(scope, scope.c)
                Unit
            }
            24 -> { val value = p as Int
                value
            }
            25 -> { val value = p as Int
                value
            }
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> {
                val scope = p as r.s_2
                // When c() is true, an a_2.d enter is paired with a_2.e(); otherwise both sides
                // are the x0_2.b and y0_2.b values.
                if ((scope as r.x_2).c() as Boolean) {
                    val enter = androidx.compose.animation.a_2.d(null, 0.0f, 7)
                    j0_2.a2(enter, androidx.compose.animation.a_2.e())
                } else {
                    val enterNone = x0_2.b
                    val exitNone = y0_2.b
                    j0_2.a2(enterNone, exitNone)
                }
            }
        }
    }
}
