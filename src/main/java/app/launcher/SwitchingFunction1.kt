/*
 * Packs many small callbacks into one Function1 type: kind selects a behavior, and captured0,
 * captured1 and captured2 hold the values that behavior works on, cast to whatever type its branch
 * expects. invoke is the entry point. It handles most kinds inline and routes kinds 0, 1, 13 and
 * 20 to createNode, 4 and 5 to placeContent, 7 and 17 to drawContent, and 18, 21 and every kind it
 * does not list (for instance 11) to handleError. Each helper switches on kind again, so a routed
 * kind with no branch of its own in that helper falls into the helper's else case. The captured
 * values are fixed at construction. Many branches change state in objects reached through them,
 * such as the selection, the undo history, the drag and drop list and Boolean holders.
 */
package app.launcher

import a2.a1_2
import a2.b1_2
import a2.p0_2

import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import app.delegate.j0_2

import c1.t_2

import c2.b2_2
import c2.c2_2
import c2.s1_2

import app.launcher.c_2
import app.launcher.i_2

import app.reference.a3_2
import app.reference.c1_2
import app.reference.d2_2
import app.reference.n1_2
import app.reference.r2_2
import app.reference.w1_2

import app.dispatch.a2_2
import app.dispatch.y_2

import eh.e0_2

import ga.u1_2

import h0.o0_2

import j5.o_2

import java.text.BreakIterator

import k2.b0_2
import k2.f0_2
import k2.g0_2
import k2.h0_2
import k2.i0_2

import kotlin.coroutines.CoroutineContext

import l1.c0_2
import l1.p_2
import l1.r_2
import l1.s0_2
import l1.u_2
import l1.y0_2

import reflect.callable.q_2

import p0.k1_2
import p0.z2_2

import q2.l0

import app.compose.ui.d1_2
import app.compose.ui.n0_2
import app.compose.ui.x0_2
import app.compose.ui.x_2

import s0.c3_2
import s0.q0_2
import s0.r0_2
import s0.u3_2

import v2.n_2

import x.j1_2
import x.m1_2

/**
 * The three captured slots are untyped and each branch casts them on use. A kind paired with
 * values of the wrong types is not caught at construction; it fails with ClassCastException the
 * first time that branch runs.
 */
class SwitchingFunction1(
    @JvmField val captured0: Any?,
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val kind: Int,
) : q_2(1), Function1<Any?, Any?> {

    /**
     * Covers kinds 0, 1 and 13 directly and kind 20 through the else branch. Every branch builds
     * its result from the captured values.
     */
    fun createNode(mods: r0_2): q0_2 {
        when (kind) {
            0 -> {
                // Kind 0 runs node.a with owner and callback before building the result. The
                // returned c_2 therefore wraps the same callback that was just handed to the node.
                val node = captured0 as j0_2
                val owner = captured1 as b5.q_2
                val callback = captured2 as i_2
                node.a(owner, callback)
                return c_2(1, callback)
            }
            1 -> return r.k_2(captured0 as t_2<Any?>, captured1, captured2 as x_2)
            13 -> {
                val node = captured0 as b1.j_2
                // Keys must be unique in node.b. A repeated captured1 fails here with
                // IllegalArgumentException before anything is changed, so node.a and node.b stay
                // as they were.
                require(!node.b.containsKey(captured1)) {
                    "Key $captured1 was used multiple times "
                }
                // The key is removed from node.a before it is stored in node.b, so after this
                // branch it lives only in node.b, mapped to the captured registry.
                node.a.remove(captured1)
                val registry = captured2 as b1.i_2
                node.b[captured1] = registry
                return r.k_2(registry, node, captured1)
            }
            else -> {
                // Kind 20 arrives here. The entry is added to the node first, and only then is the
                // result built from captured2, that entry and the node.
                val node = captured0 as t_2<Any?>
                val entry = captured1 as i5.l_2
                node.add(entry)
                return r.k_2(captured2 as o_2, entry, node)
            }
        }
    }

    /**
     * Covers kind 4 and, through else, kind 5. Both branches convert two values through a p0_2's P
     * and pass them with one b1_2 to a1_2.d or a1_2.f.
     */
    fun placeContent(drawScope: a1_2) {
        when (kind) {
            4 -> {
                val node = captured0 as j1_2
                // node.N only decides between a1_2.f and a1_2.d. Both calls receive the same
                // converted J and K values.
                if (node.N) {
                    a1_2.f(drawScope, captured1 as b1_2, (captured2 as p0_2).P(node.J), (captured2 as p0_2).P(node.K))
                } else {
                    a1_2.d(drawScope, captured1 as b1_2, (captured2 as p0_2).P(node.J), (captured2 as p0_2).P(node.K))
                }
            }
            else -> {
                // The first converted value depends on the layout direction read from captured1,
                // and the second does not.
                val size = (captured2 as m1_2).J
                a1_2.d(
                    drawScope,
                    captured0 as b1_2,
                    (captured1 as p0_2).P(size.d((captured1 as p0_2).layoutDirection)),
                    (captured1 as p0_2).P(size.b()),
                )
            }
        }
    }

    /**
     * Covers kind 18, kind 21 and every kind that invoke sends to its else branch.
     */
    fun handleError(dispatchError: Throwable) {
        when (kind) {
            18 -> {
                // Order matters here. captured0 receives the error first, then the object in
                // getDiagnosticBundle.c gets it through e, and only after both are the remaining
                // elements drained.
                val bye = captured0 as Function1<Any?, Any?>
                bye.invoke(dispatchError)
                val getDiagnosticBundle = captured1 as c3.d_2
                (getDiagnosticBundle.c as gh.i_2<*>).e(dispatchError)
                // hand every element still queued to the handler
                do {
                    // o() is polled until it yields null or a gh.k_2 instance. Either one ends the
                    // loop, and a gh.k_2 is turned into null, so it never reaches the handler.
                    var receive: Any? = (getDiagnosticBundle.c as gh.i_2<*>).o()
                    if (receive is gh.k_2) {
                        receive = null
                    }
                    if (receive != null) {
                        (captured2 as Function2<Any?, Any?, Any?>).invoke(receive, dispatchError)
                    }
                } while (receive != null)
            }
            21 -> {
                // Does nothing when captured0 is the gh.g_2.l instance (reference check). Any
                // other value runs a.b_2.u on captured2 and then ends in NullPointerException.
                if (captured0 !== gh.g_2.l) {
                    val onUndeliveredElement = (captured1 as gh.e_2<*>).e
                    a.b_2.u(captured2)
                    throw NullPointerException()
                }
            }
            else -> {
                val function = captured0 as Function1<Any?, Unit>
                val context = captured2 as CoroutineContext
                // e0_2.I receives the function, captured1 and null. Only a non-null result goes on
                // to i8.h_2.B together with the coroutine context, so a null result ends the call
                // with no further effect.
                val undelivered = e0_2.I(function, captured1, null)
                if (undelivered != null) {
                    i8.h_2.B(context, undelivered)
                }
            }
        }
    }

    /**
     * p1's expected type depends on kind, and a mismatch fails with ClassCastException at the
     * first cast. Kinds 0, 1, 3, 13, 14, 15, 16, 19 and 20 return a computed value. The remaining
     * kinds run for their side effects and return Unit, except kind 16, which returns a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> createNode(p1 as r0_2)
            1 -> createNode(p1 as r0_2)
            2 -> {
                // Each of the three states is optional. A null state does not skip its setter: the
                // fallback value is applied instead, so every call sets all four layer properties
                // (a, i, j, n).
                val layer = (p1 as c0_2) as l1.q0_2
                val scaleState = captured0 as u3_2<*>?
                val scale = if (scaleState != null) (scaleState.value as Number).toFloat() else 1.0f
                layer.a(scale)
                val translationState = captured1 as u3_2<*>?
                val translationX = if (translationState != null) (translationState.value as Number).toFloat() else 1.0f
                layer.i(translationX)
                val translationY = if (translationState != null) (translationState.value as Number).toFloat() else 1.0f
                layer.j(translationY)
                // With originState absent the default y0_2.b is used. Otherwise the a field of the
                // state's y0_2 value is used.
                val originState = captured2 as u3_2<*>?
                val transformOrigin = if (originState != null) (originState.value as y0_2).a else y0_2.b
                layer.n(transformOrigin)
                Unit
            }
            3 -> {
                // Picks an origin by the state's ordinal. Ordinal 0 prefers captured1's scale and
                // falls back to captured2's, ordinal 2 reverses that preference, ordinal 1 takes
                // captured0 directly, and any other ordinal throws bg.n_2.
                val state = p1 as n0_2
                var origin: y0_2? = null
                when (state.ordinal) {
                    0 -> {
                        val enterScale: d1_2? = (captured1 as x0_2).a.d
                        if (enterScale != null) {
                            origin = y0_2(enterScale.b)
                        } else {
                            val exitScale: d1_2? = (captured2 as r.y0_2).a.d
                            if (exitScale != null) {
                                origin = y0_2(exitScale.b)
                            }
                        }
                    }
                    1 -> origin = captured0 as y0_2?
                    2 -> {
                        val exitScale: d1_2? = (captured2 as r.y0_2).a.d
                        if (exitScale != null) {
                            origin = y0_2(exitScale.b)
                        } else {
                            val enterScale: d1_2? = (captured1 as x0_2).a.d
                            if (enterScale != null) {
                                origin = y0_2(enterScale.b)
                            }
                        }
                    }
                    else -> throw bg.n_2()
                }
                // If no origin was found (both d values null, or captured0 null for ordinal 1),
                // y0_2.b is used. A fresh y0_2 is returned in every case.
                val sizeToIntrinsics = if (origin != null) origin.a else y0_2.b
                y0_2(sizeToIntrinsics)
            }
            // Both kinds forward the draw scope and return Unit; placeContent is where kinds 4 and
            // 5 are told apart.
            4, 5 -> Unit.also { placeContent(p1 as a1_2) }
            6 -> {
                // The whole value is stored in captured1 first. The text state is then compared
                // with the new text before it is overwritten, so the comparison has to stay ahead
                // of the assignment below.
                val value = p1 as q2.e0_2
                (captured1 as s0.m1_2<Any?>).value = value
                val textState = captured2 as s0.m1_2<Any?>
                val changed = textState.value as String != value.a_3.d
                val text = value.a_3
                textState.value = text.d
                // The callback fires only on a real text change. Going from "ab" to "ab" updates
                // both states but skips the callback, while "ab" to "abc" invokes it with "abc".
                if (changed) {
                    (captured0 as Function1<Any?, Any?>).invoke(text.d)
                }
                Unit
            }
            7 -> {
                drawContent(p1 as n1.g_2)
                Unit
            }
            8 -> {
                val list = p1 as List<Nothing>
                val processor = captured0 as q2.j_2
                val onValueChange = captured1 as Function1<Any?, Any?>
                val session = (captured2 as og.j0_2<Any?>).d as l0?
                val value = processor.a(list)
                // The d field of captured2 may be null. Only when it is set does it receive the
                // processed value, with null as the first argument.
                if (session != null) {
                    session.a(null, value)
                }
                // onValueChange is called in every case, after the optional session update, with
                // the value computed by processor.a.
                onValueChange.invoke(value)
                Unit
            }
            9 -> {
                // Branches on captured0's ordinal. Most branches first clear selection.e.a and do
                // nothing more when the text in selection.g.d is empty. Ordinals 28 to 41 repeat
                // earlier branches (28 to 33 match 10 to 15, 34 matches 3, 35 matches 2, 36 to 41
                // match 4 to 9) and then call selection.k(). A change to one of these usually
                // needs the same change in its twin.
                val selection = p1 as o0_2
                when ((captured0 as c1_2).ordinal) {
                    0 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            // Ordinal 0: when i0_2.b(selection.f) holds, d0.q_2.B handles the
                            // whole selection. Otherwise both ends are set to one offset, which
                            // i0_2.e or i0_2.d picks from selection.f depending on selection.e().
                            if (i0_2.b(selection.f)) {
                                d0.q_2.B.invoke(selection)
                            } else {
                                val f = if (selection.e()) i0_2.e(selection.f) else i0_2.d(selection.f)
                                selection.l(f, f)
                            }
                        }
                    }
                    1 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (i0_2.b(selection.f)) {
                                d0.q_2.C.invoke(selection)
                            } else {
                                // Mirror of ordinal 0: the same selection.e() test chooses the
                                // opposite offset function, and d0.q_2.C takes the place of B.
                                val f = if (selection.e()) i0_2.d(selection.f) else i0_2.e(selection.f)
                                selection.l(f, f)
                            }
                        }
                    }
                    2 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            // Ordinal 2 asks c() when selection.e() is true and d() otherwise, and
                            // ordinal 3 swaps them. A null answer leaves the selection unchanged.
                            // Otherwise the Number is truncated with toInt and used for both ends.
                            if (selection.e()) {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.c()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            } else {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.d()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.d()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            } else {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.c()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            }
                        }
                    }
                    4 -> selection.g()
                    5 -> selection.h()
                    6 -> selection.j()
                    7 -> selection.i()
                    // Ordinals 8 and 9 choose between j() and i() by selection.e(), in opposite
                    // orders, and only when the text is not empty. Ordinals 4 to 7 call one
                    // routine each without that check.
                    8 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.j()
                            } else {
                                selection.i()
                            }
                        }
                    }
                    9 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.i()
                            } else {
                                selection.j()
                            }
                        }
                    }
                    10 -> {
                        // Ordinals 10 to 13 do not clear selection.e.a. They need a non-null
                        // selection.c (10, 11) or selection.i (12, 13), pass -1 or 1 as the second
                        // argument, and set both ends to the offset returned.
                        if (selection.g.d.length > 0) {
                            val layout: g0_2? = selection.c
                            if (layout != null) {
                                val i1 = selection.f(layout, -1)
                                selection.l(i1, i1)
                            }
                        }
                    }
                    11 -> {
                        if (selection.g.d.length > 0) {
                            val layout: g0_2? = selection.c
                            if (layout != null) {
                                val i1 = selection.f(layout, 1)
                                selection.l(i1, i1)
                            }
                        }
                    }
                    12 -> {
                        if (selection.g.d.length > 0) {
                            val richSpanStyle: r2_2? = selection.i
                            if (richSpanStyle != null) {
                                val x = selection.o(richSpanStyle, -1)
                                selection.l(x, x)
                            }
                        }
                    }
                    13 -> {
                        if (selection.g.d.length > 0) {
                            val richSpanStyle: r2_2? = selection.i
                            if (richSpanStyle != null) {
                                val x = selection.o(richSpanStyle, 1)
                                selection.l(x, x)
                            }
                        }
                    }
                    14 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            // Ordinal 14 sets both ends to 0 and ordinal 15 sets both to the text
                            // length, so a length of 7 gives (7, 7). Both do nothing on empty
                            // text.
                            selection.l(0, 0)
                        }
                    }
                    15 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.d.length > 0) {
                            val length = text.d.length
                            selection.l(length, length)
                        }
                    }
                    // Ordinals 16 to 24 act on captured1 rather than on the selection. Ordinals 19
                    // to 24 forward a value only when selection.n returns non-null for their
                    // d0.q_2 constant.
                    16 -> (captured1 as d2_2).b.d(false)
                    17 -> (captured1 as d2_2).b.n()
                    18 -> (captured1 as d2_2).b.f()
                    19 -> selection.n(d0.q_2.D)?.let { (captured1 as d2_2).a(it) }
                    20 -> selection.n(d0.q_2.E)?.let { (captured1 as d2_2).a(it) }
                    21 -> selection.n(d0.q_2.F)?.let { (captured1 as d2_2).a(it) }
                    22 -> selection.n(d0.q_2.G)?.let { (captured1 as d2_2).a(it) }
                    23 -> selection.n(d0.q_2.H)?.let { (captured1 as d2_2).a(it) }
                    24 -> selection.n(d0.q_2.I)?.let { (captured1 as d2_2).a(it) }
                    25 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.d.length > 0) {
                            // Ordinal 25 spans the whole text: a length of 7 gives the call l(0,
                            // 7).
                            selection.l(0, text.d.length)
                        }
                    }
                    26 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    // A new character BreakIterator is built on every call. The
                                    // offset is the low 32 bits of selection.f and must lie within
                                    // the text, or BreakIterator throws IllegalArgumentException.
                                    // preceding and following return -1 (BreakIterator.DONE) when
                                    // there is no boundary, and the selection is then left as it
                                    // was. Ordinal 26 moves backward when selection.e() is true,
                                    // and ordinal 27 does the reverse.
                                    val characterInstance = BreakIterator.getCharacterInstance()
                                    characterInstance.setText(selection.g.d)
                                    val preceding = characterInstance.preceding((selection.f and 0xffffffffL).toInt())
                                    if (preceding != -1) {
                                        selection.l(preceding, preceding)
                                    }
                                }
                            } else {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val characterInstance = BreakIterator.getCharacterInstance()
                                    characterInstance.setText(selection.g.d)
                                    val following = characterInstance.following((selection.f and 0xffffffffL).toInt())
                                    if (following != -1) {
                                        selection.l(following, following)
                                    }
                                }
                            }
                        }
                        // k() runs after the movement even when the text is empty or no boundary
                        // was found.
                        selection.k()
                    }
                    27 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val characterInstance = BreakIterator.getCharacterInstance()
                                    characterInstance.setText(selection.g.d)
                                    val following = characterInstance.following((selection.f and 0xffffffffL).toInt())
                                    if (following != -1) {
                                        selection.l(following, following)
                                    }
                                }
                            } else {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val characterInstance = BreakIterator.getCharacterInstance()
                                    characterInstance.setText(selection.g.d)
                                    val preceding = characterInstance.preceding((selection.f and 0xffffffffL).toInt())
                                    if (preceding != -1) {
                                        selection.l(preceding, preceding)
                                    }
                                }
                            }
                        }
                        selection.k()
                    }
                    28 -> {
                        if (selection.g.d.length > 0) {
                            val layout: g0_2? = selection.c
                            if (layout != null) {
                                val i1 = selection.f(layout, -1)
                                selection.l(i1, i1)
                            }
                        }
                        selection.k()
                    }
                    29 -> {
                        if (selection.g.d.length > 0) {
                            val layout: g0_2? = selection.c
                            if (layout != null) {
                                val i1 = selection.f(layout, 1)
                                selection.l(i1, i1)
                            }
                        }
                        selection.k()
                    }
                    30 -> {
                        if (selection.g.d.length > 0) {
                            val richSpanStyle: r2_2? = selection.i
                            if (richSpanStyle != null) {
                                val x = selection.o(richSpanStyle, -1)
                                selection.l(x, x)
                            }
                        }
                        selection.k()
                    }
                    31 -> {
                        if (selection.g.d.length > 0) {
                            val richSpanStyle: r2_2? = selection.i
                            if (richSpanStyle != null) {
                                val x = selection.o(richSpanStyle, 1)
                                selection.l(x, x)
                            }
                        }
                        selection.k()
                    }
                    32 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            selection.l(0, 0)
                        }
                        selection.k()
                    }
                    33 -> {
                        selection.e.a = null
                        val text = selection.g
                        if (text.d.length > 0) {
                            val length = text.d.length
                            selection.l(length, length)
                        }
                        selection.k()
                    }
                    34 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.d()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            } else {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.c()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            }
                        }
                        selection.k()
                    }
                    35 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.c()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            } else {
                                selection.e.a = null
                                if (selection.g.d.length > 0) {
                                    val number = selection.d()
                                    if (number != null) {
                                        val intValue = number.toInt()
                                        selection.l(intValue, intValue)
                                    }
                                }
                            }
                        }
                        selection.k()
                    }
                    36 -> {
                        selection.g()
                        selection.k()
                    }
                    37 -> {
                        selection.h()
                        selection.k()
                    }
                    38 -> {
                        selection.j()
                        selection.k()
                    }
                    39 -> {
                        selection.i()
                        selection.k()
                    }
                    40 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.j()
                            } else {
                                selection.i()
                            }
                        }
                        selection.k()
                    }
                    41 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            if (selection.e()) {
                                selection.i()
                            } else {
                                selection.j()
                            }
                        }
                        selection.k()
                    }
                    42 -> {
                        selection.e.a = null
                        if (selection.g.d.length > 0) {
                            // Ordinal 42 sets both ends to the low 32 bits of selection.f; for
                            // example, 0x0000000300000008 gives (8, 8). Unlike the movements from
                            // 26 onward, it does not call k().
                            val end = (selection.f and 0xffffffffL).toInt()
                            selection.l(end, end)
                        }
                    }
                    43 -> {
                        val state = captured1 as d2_2
                        // Ordinals 43 and 44 test state.e. When it is false, they pass state.a a
                        // one-element list holding a newline (43) or a tab (44) with 1. When it is
                        // true, 43 invokes state.a.u with a q2.m_2 built from state.l, and 44 sets
                        // captured2's flag to false.
                        if (!state.e) {
                            state.a(listOf(q2.a_2("\n", 1)))
                        } else {
                            state.a.u.invoke(q2.m_2(state.l))
                        }
                    }
                    44 -> {
                        val state = captured1 as d2_2
                        if (!state.e) {
                            state.a(listOf(q2.a_2("\t", 1)))
                        } else {
                            (captured2 as og.f0_2).d = false
                        }
                    }
                    45 -> {
                        val keyStrokeDelimiter = captured1 as d2_2
                        // Undo first hands a q2.e0_2 built from selection.h, the current text and
                        // range to the history through a3_2.a. Only then does it step back one
                        // node.
                        val undoManager: a3_2? = keyStrokeDelimiter.h
                        if (undoManager != null) {
                            val text = selection.g
                            val range = selection.f
                            undoManager.a(q2.e0_2.a(selection.h, text, range, 4))
                        }
                        val history: a3_2? = keyStrokeDelimiter.h
                        if (history != null) {
                            var restored: q2.e0_2? = null
                            val undoStack = history.b
                            // history.b and history.c are linked nodes whose a is the next node
                            // and whose b is the stored value, which is how the jd.c_2(rest,
                            // value) calls below build them. Undo needs at least two nodes: with
                            // only one, previous is null and nothing changes, so the bottom node
                            // is never popped.
                            if (undoStack != null) {
                                val previous = undoStack.a as jd.c_2?
                                if (previous != null) {
                                    history.b = previous
                                    // history.d falls by the popped text's length here and rises
                                    // by the redone text's length on redo. For example, d = 10
                                    // with a 3-character top becomes 7 after undo and 10 again
                                    // after redoing it.
                                    history.d -= (undoStack.b as q2.e0_2).a_3.d.length
                                    val undone = undoStack.b as q2.e0_2
                                    val redoStack = history.c
                                    history.c = jd.c_2(redoStack, undone)
                                    restored = previous.b as q2.e0_2
                                }
                            }
                            if (restored != null) {
                                // The value applied is the new top of the undo stack, not the node
                                // that was just moved to the redo stack.
                                keyStrokeDelimiter.k.invoke(restored)
                            }
                        }
                    }
                    46 -> {
                        val keyStrokeDelimiter = captured1 as d2_2
                        val history: a3_2? = keyStrokeDelimiter.h
                        if (history != null) {
                            var restored: q2.e0_2? = null
                            val redoStack = history.c
                            if (redoStack != null) {
                                // Redo moves the top redo node onto the undo stack and applies
                                // that same value. With an empty redo stack, nothing is invoked.
                                history.c = redoStack.a as jd.c_2?
                                val redone = redoStack.b as q2.e0_2
                                val undoStack = history.b
                                history.b = jd.c_2(undoStack, redone)
                                val length = history.d
                                history.d = redone.a_3.d.length + length
                                restored = redoStack.b as q2.e0_2
                            }
                            if (restored != null) {
                                keyStrokeDelimiter.k.invoke(restored)
                            }
                        }
                    }
                    else -> {
                    }
                }
                Unit
            }
            10 -> {
                // Builds the range's style by layering base, focused (flag bit 1), hovered (bit 2)
                // and pressed (bit 4). Each layer merges onto the result so far through c, and
                // when c returns null the layer's own value, possibly null, is kept.
                val scope = p1 as w1_2
                val range = captured1 as k2.d_2<*>
                val styles: h0_2? = (range.a_3 as k2.k_2).b()
                val baseStyle: b0_2? = if (styles != null) styles.a else null
                val interaction = captured2 as n1_2
                val focused = (interaction.a.g() and 1) != 0
                val item = range.a_3
                var focusedStyle: b0_2? = null
                if (focused) {
                    val focusedStyles: h0_2? = (item as k2.k_2).b()
                    if (focusedStyles != null) {
                        focusedStyle = focusedStyles.b
                    }
                }
                if (baseStyle != null) {
                    val merged = baseStyle.c(focusedStyle)
                    if (merged != null) {
                        focusedStyle = merged
                    }
                }
                val flags: c3_2 = interaction.a
                var hoveredStyle: b0_2? = null
                if ((2 and flags.g()) != 0) {
                    val hoveredStyles: h0_2? = (item as k2.k_2).b()
                    if (hoveredStyles != null) {
                        hoveredStyle = hoveredStyles.c
                    }
                }
                if (focusedStyle != null) {
                    val merged = focusedStyle.c(hoveredStyle)
                    if (merged != null) {
                        hoveredStyle = merged
                    }
                }
                var pressedStyle: b0_2? = null
                if ((flags.g() and 4) != 0) {
                    val pressedStyles: h0_2? = (item as k2.k_2).b()
                    if (pressedStyles != null) {
                        pressedStyle = pressedStyles.d
                    }
                }
                if (hoveredStyle != null) {
                    val merged = hoveredStyle.c(pressedStyle)
                    if (merged != null) {
                        pressedStyle = merged
                    }
                }
                // Only the final accumulated style is applied, over range.b to range.c. With only
                // bit 1 set, the result is base.c(focused), then c(null) on each later step
                // wherever that returns non-null. If every step leaves null, nothing is added.
                if (pressedStyle != null) {
                    val builder = scope.a
                    val end = range.c
                    builder.a(pressedStyle, range.b, end)
                }
                Unit
            }
            12 -> {
                val floatValue = (p1 as Number).toFloat()
                val state = captured1 as z2_2
                // The input number becomes a Float and goes, with captured1's state, into the k1_2
                // passed to V. captured2's function is used only in the j1_2 handed to u on V's
                // result.
                h5.a_2.V(captured0 as eh.b0_2, null, null, k1_2(state, floatValue, null), 3)
                    .u(p0.j1_2(state, captured2 as Function0<*>, 1))
                Unit
            }
            13 -> createNode(p1 as r0_2)
            14 -> {
                val dragAndDropEvent = p1 as h1.e_2
                // When dragAndDropEvent.I is false, this node and its subtree are skipped and the
                // traversal continues with the next node.
                if (!dragAndDropEvent.I) {
                    b2_2.SkipSubtreeAndContinueTraversal
                } else {
                    // K must be null on entry. A leftover value reports the message through
                    // e0_2.A0 and then throws NullPointerException.
                    if (dragAndDropEvent.K != null) {
                        e0_2.A0("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                        throw NullPointerException()
                    }
                    // The result of G is stored in K even when it is null, so a node that rejects
                    // is left with no target.
                    val target = d2.q_2.G.invoke(captured0 as h1.a_2) as h1.c_2?
                    dragAndDropEvent.K = target
                    val accepted = target != null
                    if (accepted) {
                        ((c2.g_2.w(captured1 as h1.e_2) as y_2).dragAndDropManager as a2_2).b.add(dragAndDropEvent)
                    }
                    val anyAccepted = captured2 as og.f0_2
                    // captured2 accumulates across the traversal: once any node accepts, the flag
                    // stays true for the rest of it.
                    anyAccepted.d = anyAccepted.d || accepted
                    b2_2.ContinueTraversal
                }
            }
            15 -> {
                val dragAndDropModifierNode = p1 as c2_2
                val node = dragAndDropModifierNode as h1.e_2
                // Only nodes already in the manager's b list, the list kind 14 adds accepting
                // nodes to, are tested against the event's x and y.
                if (((c2.g_2.w(captured1 as h1.e_2) as y_2).dragAndDropManager as a2_2).b.contains(node)) {
                    val event = captured2 as h1.a_2
                    if (c6.j0_2.D(node, k6.f_2.f(event.a.x, event.a.y))) {
                        (captured0 as og.j0_2<Any?>).d = dragAndDropModifierNode
                        // The first matching node wins. It is stored in captured0's holder and the
                        // traversal is cancelled, so later nodes are not checked.
                        return b2_2.CancelTraversal
                    }
                }
                b2_2.ContinueTraversal
            }
            16 -> {
                val focusTarget = p1 as j1.t_2
                var found = false
                // The node held in captured0 yields false without calling captured2. Reaching the
                // node in captured1's f throws instead, and every other node returns captured2's
                // Boolean result.
                if (focusTarget != captured0 as j1.t_2?) {
                    if (focusTarget == (captured1 as androidx.compose.ui.focus.b_2).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (captured2 as Function1<Any?, Any?>).invoke(focusTarget) as Boolean
                }
                found
            }
            17 -> {
                drawContent(p1 as n1.g_2)
                Unit
            }
            18 -> {
                handleError(p1 as Throwable)
                Unit
            }
            19 -> {
                val backStackEntry = p1 as i5.l_2
                var result: Any? = null
                // Entries whose e is not an i5.y_2 return null, and in that case the navigator is
                // never asked.
                val destination = backStackEntry.e as? i5.y_2
                if (destination != null) {
                    val navigator = captured0 as i5.r0_2
                    backStackEntry.c()
                    a.b_2.u(captured2)
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // Returns the entry itself when the navigator gives back the same
                        // destination (checked with ==), and null when it gives back null.
                        // Otherwise it returns a new object from ua.e_2.n, built from the
                        // navigated destination, the Bundle from navigated.f and the controller's
                        // fields.
                        if (navigated == destination) {
                            result = backStackEntry
                        } else {
                            val navigatorState = navigator.b()
                            val arguments: Bundle? = navigated.f(backStackEntry.c())
                            val controller = navigatorState.h
                            result = ua.e_2.n(controller.a_3, navigated, arguments, controller.g(), controller.p)
                        }
                    }
                }
                result
            }
            20 -> createNode(p1 as r0_2)
            21 -> {
                handleError(p1 as Throwable)
                Unit
            }
            else -> {
                handleError(p1 as Throwable)
                Unit
            }
        }
    }

    /**
     * Covers kind 7 and, through else, kind 17. Kind 7 paints one highlight, clips when the text
     * overflows and then paints the text. Kind 17 draws an Android View onto the draw scope's
     * canvas.
     */
    fun drawContent(drawScope: n1.g_2) {
        when (kind) {
            7 -> {
                val node = captured0 as d0.m1_2
                val resolvedTextDirection: r2_2? = node.d()
                // Nothing at all is drawn while node.d() returns null.
                if (resolvedTextDirection != null) {
                    val layoutDirection = captured1 as q2.e0_2
                    val canvas = captured2 as q2.x_2
                    val nativeCanvas: r_2 = drawScope.F().a()
                    val start = (node.x.value as i0_2).a_3
                    val end = (node.y.value as i0_2).a_3
                    val selectionPaint = node.w
                    val textLayout: g0_2 = resolvedTextDirection.a
                    val highlightPaint: l1.h_2 = node.v
                    // At most one highlight is painted, chosen in this order: node.x's range, then
                    // node.y's range, then captured1's b. A range is used only when i0_2.b is
                    // false for it. Offsets are mapped through captured2's b, and a mapped span
                    // where from equals to draws nothing.
                    if (!i0_2.b(start)) {
                        highlightPaint.e(selectionPaint)
                        val from = canvas.b(i0_2.e(start))
                        val to = canvas.b(i0_2.d(start))
                        if (from != to) {
                            nativeCanvas.d(textLayout.j(from, to), highlightPaint)
                        }
                    } else if (!i0_2.b(end)) {
                        // The node.y range paints in the text color with its u_2.d component
                        // multiplied by 0.2, so 1.0 becomes 0.2. When the text color is absent,
                        // u_2.b is used as the base.
                        val textColor = textLayout.a_3.b.b()
                        val boxed = u_2(textColor)
                        // 16L marks an unspecified color
                        val color: u_2? = if (textColor != 16L) boxed else null
                        val base = if (color != null) color.a else u_2.b
                        highlightPaint.e(u_2.b(base, u_2.d(base) * 0.2f))
                        val from = canvas.b(i0_2.e(end))
                        val to = canvas.b(i0_2.d(end))
                        if (from != to) {
                            nativeCanvas.d(textLayout.j(from, to), highlightPaint)
                        }
                    } else if (!i0_2.b(layoutDirection.b)) {
                        highlightPaint.e(selectionPaint)
                        val range = layoutDirection.b
                        val from = canvas.b(i0_2.e(range))
                        val to = canvas.b(i0_2.d(range))
                        if (from != to) {
                            nativeCanvas.d(textLayout.j(from, to), highlightPaint)
                        }
                    }

                    // the size is packed as width in the high and height in the low 32 bits
                    val size = textLayout.c
                    val paragraph = textLayout.b
                    // The text counts as overflowing when the width is below paragraph.d, when the
                    // height is below paragraph.e, or when paragraph.c is set. For example, a
                    // width of 100 against a paragraph.d of 120 overflows.
                    val overflows = (size shr 32).toInt() < paragraph.d || paragraph.c ||
                        (size and 0xffffffffL).toInt() < paragraph.e
                    val layoutInput: f0_2 = textLayout.a_3
                    var clip = false
                    // Even when the text overflows, clipping is skipped if u1_2.g0(layoutInput.f,
                    // 3) is true.
                    if (overflows && !u1_2.g0(layoutInput.f, 3)) {
                        clip = true
                    }
                    if (clip) {
                        val bounds = textLayout.c
                        // The clip rectangle starts at 0L and spans the layout size, rebuilt from
                        // its two halves by e0_2.f.
                        val clipRect = g8.a_2.q0(0L, e0_2.f((bounds shr 32).toInt(), (bounds and 0xffffffffL).toInt()))
                        // The p() call made before clipping is paired with l() in the finally
                        // block. That pairing runs even if drawing the text throws, and both calls
                        // happen only when clip is true.
                        nativeCanvas.p()
                        r_2.b(nativeCanvas, clipRect)
                    }

                    // A missing shadow, decoration or draw style falls back to v2.j_2.b, s0_2.d or
                    // n1.j_2.a respectively.
                    val style: b0_2 = layoutInput.b.a
                    val shadow = style.m ?: v2.j_2.b
                    val textForegroundStyle: n_2 = style.a_3
                    val textDecoration: s0_2 = style.n ?: s0_2.d
                    val drawStyle = style.p ?: n1.j_2.a

                    try {
                        val brush: p_2? = textForegroundStyle.c()
                        // A brush, when present, takes precedence over a flat color. The v2.l_2.a
                        // foreground uses alpha 1.0f on the brush path and color u_2.b on the
                        // flat-color path.
                        if (brush != null) {
                            val alpha = if (textForegroundStyle !== v2.l_2.a) {
                                textForegroundStyle.a()
                            } else {
                                1.0f
                            }
                            k2.l_2.h(textLayout.b, nativeCanvas, brush, alpha, textDecoration, shadow, drawStyle)
                        } else {
                            val color = if (textForegroundStyle !== v2.l_2.a) {
                                textForegroundStyle.b()
                            } else {
                                u_2.b
                            }
                            k2.l_2.g(textLayout.b, nativeCanvas, color, textDecoration, shadow, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            nativeCanvas.l()
                        }
                    }
                }
            }
            else -> {
                val holder = captured0 as y2.h_2
                val layoutNode = captured1 as c2.i0_2
                val view: View = captured2 as y2.h_2
                val nativeCanvas: r_2 = drawScope.F().a()
                // A visibility of 8 is View.GONE, so such views are not drawn. holder.Q is set to
                // true just before the draw and set back to false after it.
                if (holder.view.visibility != 8) {
                    holder.Q = true
                    val owner: s1_2? = layoutNode.E
                    val composeView = if (owner is y_2) owner else null
                    // The view is drawn only when layoutNode's owner is a y_2. Otherwise only the
                    // Q toggle happens.
                    if (composeView != null) {
                        val canvas: Canvas = l1.d_2.a(nativeCanvas)
                        composeView.`getAndroidViewsHandler$ui_release`()
                        view.draw(canvas)
                    }
                    holder.Q = false
                }
            }
        }
    }
}
