/*
 * Packs several composable bodies and one measuring body for a scaffold-like screen into a single
 * two-argument function object, with kind choosing which one runs. The four constructors fill the
 * shared slots (first to fifth, number and function). Each branch casts those slots back to the
 * types its constructor stored, so slot order and kind must stay in step. Kinds 0 to 3 compose
 * through compose. Any other kind treats the arguments of invoke as a scope and constraints: it
 * subcomposes the top bar, snackbar, fab, bottom bar and body, and returns a layout. For the body
 * it builds a kind 3 instance of this same class.
 */
package app.compose.ui

import a2.k1_2
import i0.w1_2
import p0.o2_2
import p0.p2_2
import p0.q2_2
import app.player.y1_2
import x.l1_2
import x.z1_2

/**
 * Several composable lambdas share this class; [kind] selects which one runs.
 */
class ScaffoldContent : og.q_2, Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Values 0 to 3 go through compose; any other value reaches the
     * measuring branch of invoke, and only the general constructor can set such a value.
     */
    @JvmField
    val kind: Int

    /**
     * Holds fabPosition for kind 2 and the measuring path, the changed flags for kinds 0 and 1,
     * and the top bar height for kind 3.
     */
    @JvmField
    val number: Int

    /**
     * What this and the other Any? slots hold depends on kind: first is the top bar lambda for
     * kind 2, a y1_2 for kind 0 and the insets for kind 3.
     */
    @JvmField
    val first: Any?

    @JvmField
    val function: bg.g_2

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        fabPosition: Int,
        topBar: Function2<*, *, *>,
        content: ng.c_2,
        snackbar: Function2<*, *, *>,
        fab: Function2<*, *, *>,
        contentWindowInsets: q0.d0_2,
        bottomBar: Function2<*, *, *>,
    ) : super(2) {
        // Kind 2 forwards these slots unchanged to p2_2.b in compose.
        kind = 2
        number = fabPosition
        first = topBar
        function = content
        second = snackbar
        third = fab
        fourth = contentWindowInsets
        fifth = bottomBar
    }

    /**
     * The measuring branch uses this form to create the kind 3 body. The caller picks kind, and
     * the casts in compose or invoke fix what each slot must hold.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        number: Int,
        fourth: Any?,
        fifth: Any?,
        function: ng.c_2,
        kind: Int,
    ) : super(2) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.number = number
        this.fourth = fourth
        this.fifth = fifth
        this.function = function
    }

    constructor(
        state: y1_2,
        onChange: Function1<*, *>,
        modifier: e1.q_2,
        config: x0_2,
        style: y0_2,
        content: ng.c_2,
        changed: Int,
    ) : super(2) {
        kind = 0
        first = state
        second = onChange
        third = modifier
        fourth = config
        fifth = style
        function = content
        number = changed
    }

    constructor(
        receiver: x.w_2,
        target: i5.l_2,
        provider: w1_2,
        descriptor: b1.e_2,
        callback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        changed: Int,
    ) : super(2) {
        // callback goes into second and secondCallback into function, which matches the argument
        // order k6.f_2.i is called with in compose.
        kind = 1
        first = receiver
        third = target
        fourth = provider
        fifth = descriptor
        second = callback
        function = secondCallback
        number = changed
    }

    /**
     * Kinds 0 and 1 pass the stored number with its lowest bit set through s0.u_2.q and ignore the
     * changed argument. Kinds 2 and 3 read changed only for the skip check.
     */
    fun compose(composer: s0.o_2, changed: Int) {
        when (kind) {
            0 -> {
                k6.f_2.d(
                    first as y1_2,
                    second as Function1<*, *>,
                    third as e1.q_2,
                    fourth as x0_2,
                    fifth as y0_2,
                    function as ng.c_2,
                    composer,
                    s0.u_2.q(number or 1),
                )
                return
            }

            1 -> {
                k6.f_2.i(
                    first as x.w_2,
                    third as i5.l_2,
                    fourth as w1_2,
                    fifth as b1.e_2,
                    second as Function1<*, *>,
                    function as Function1<*, *>,
                    composer,
                    s0.u_2.q(number or 1),
                )
                return
            }

            2 -> {
                // Nothing changed since the last composition: skip this group.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as s0.s_2
                    // The branch returns only when y() is true, after N() runs; otherwise the
                    // content is composed even when the flags match.
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                p2_2.b(
                    number,
                    first as Function2<*, *, *>,
                    function as ng.c_2,
                    second as Function2<*, *, *>,
                    third as Function2<*, *, *>,
                    fourth as q0.d0_2,
                    fifth as Function2<*, *, *>,
                    composer,
                    0,
                )
                return
            }

            else -> {
                // Nothing changed since the last composition: skip this group.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                val insets = first as z1_2
                val scope = second as k1_2
                // insetsPadding pairs the insets with scope; its b() and a() supply top and bottom
                // whenever the matching bar list is empty.
                val insetsPadding = x.b1_2(insets, scope)
                // Top padding follows the top bar height when one is present, else the insets.
                val top = if ((third as List<*>).isEmpty()) insetsPadding.b() else scope.t0(number)
                // Bottom padding follows the bottom bar height when one is present, else the insets.
                val bottom = if (!(fourth as List<*>).isEmpty() && fifth != null) {
                    scope.t0(fifth as Int)
                } else {
                    insetsPadding.a()
                }
                val start = androidx.compose.foundation.layout.a_2.e(insetsPadding, scope.layoutDirection)
                val end = androidx.compose.foundation.layout.a_2.d(insetsPadding, scope.layoutDirection)
                // Example: with top bar height 64 and no bottom bar, top is scope.t0(64), bottom
                // is insetsPadding.a(), and start and end come from the insets for the current
                // layout direction.
                val contentPadding = l1_2(start, top, end, bottom)
                (function as ng.c_2).e(contentPadding, composer, 0)
                return
            }
        }
    }

    /**
     * Kinds 0 to 3 expect a composer and a Number of changed flags and return Unit. Other kinds
     * expect a k1_2 scope and w2.a_2 constraints and return the layout result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0, 1, 2, 3 -> {
                compose(p1 as s0.o_2, (p2 as Number).toInt())
                return Unit
            }

            else -> {
                val scope = p1 as k1_2
                val constraints = (p2 as w2.a_2).a
                val layoutWidth = w2.a_2.h(constraints)
                val layoutHeight = w2.a_2.g(constraints)
                // Derived from the incoming constraints; it measures the top bar, bottom bar and
                // body, and is the base for the snackbar and fab constraints.
                val looseConstraints = w2.a_2.a(constraints, 0, 0, 0, 0, 10)

                val topBarPlaceables = scope.r(q2_2.TopBar, first as Function2<*, *, *>).map {
                    (it as a2.m0).b(looseConstraints)
                }
                // The largest e among the top bar placeables, or 0 when the top bar produced none.
                val topBarHeight = topBarPlaceables.maxByOrNull { it.e }?.e ?: 0

                val insets = fourth as z1_2
                // Snackbar and fab are measured against the loose constraints offset by minus the
                // sum of insets a and c, and minus inset b, via z1.
                val snackbarPlaceables = scope.r(q2_2.Snackbar, second as Function2<*, *, *>).map {
                    (it as a2.m0).b(
                        c6.j0_2.z1(
                            -insets.a(scope, scope.layoutDirection) - insets.c(scope, scope.layoutDirection),
                            -insets.b(scope),
                            looseConstraints,
                        )
                    )
                }
                // Both values fall back to 0 when there is no snackbar, which turns off the
                // snackbar offset below.
                val snackbarHeight = snackbarPlaceables.maxByOrNull { it.e }?.e ?: 0
                val snackbarWidth = snackbarPlaceables.maxByOrNull { it.d }?.d ?: 0

                // Floating action buttons without a size are left out.
                val fabPlaceables = scope.r(q2_2.Fab, third as Function2<*, *, *>).mapNotNull {
                    (it as a2.m0).b(
                        c6.j0_2.z1(
                            -insets.a(scope, scope.layoutDirection) - insets.c(scope, scope.layoutDirection),
                            -insets.b(scope),
                            looseConstraints,
                        )
                    ).takeIf { placeable -> placeable.e != 0 && placeable.d != 0 }
                }

                val fabPosition = number
                // fabPlacement is null when the filter dropped every fab placeable, and then
                // fabOffsetFromBottom is null too. Example: width 400, fab width 56 and position 1
                // give (400 - 56) / 2 = 172. Position 0 in Ltr gives scope.P(p2_2.a); in Rtl it
                // gives 400 minus that margin minus 56.
                val fabPlacement = if (fabPlaceables.isNotEmpty()) {
                    val fabWidth = fabPlaceables.maxByOrNull { it.d }!!.d
                    val fabHeight = fabPlaceables.maxByOrNull { it.e }!!.e
                    // Position 0 is the start edge, 2 and 3 the end edge, anything else the centre.
                    val fabLeftOffset = if (fabPosition == 0) {
                        if (scope.layoutDirection == w2.k_2.Ltr) {
                            scope.P(p2_2.a)
                        } else {
                            layoutWidth - scope.P(p2_2.a) - fabWidth
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        (layoutWidth - fabWidth) / 2
                    } else if (scope.layoutDirection != w2.k_2.Ltr) {
                        scope.P(p2_2.a)
                    } else {
                        layoutWidth - scope.P(p2_2.a) - fabWidth
                    }
                    // Keeps the left offset and the fab height, and the height is read back
                    // through b below.
                    c4.p_2(fabLeftOffset, fabHeight)
                } else {
                    null
                }

                // The bottom bar lambda is wrapped by j_2 and a1.b_2 before subcomposition, unlike
                // the top bar, which is passed directly.
                val bottomBarContent = j_2(8, fifth as Function2<*, *, *>)
                a1.c_2.a
                val bottomBarPlaceables = scope.r(
                    q2_2.BottomBar,
                    a1.b_2(-2146438447, bottomBarContent, true),
                ).map {
                    (it as a2.m0).b(looseConstraints)
                }
                // Stays null rather than 0 when there is no bottom bar, so the fallbacks below can
                // tell a missing bar from a zero height.
                val bottomBarHeight: Int? = bottomBarPlaceables.maxByOrNull { it.e }?.e

                val fabOffsetFromBottom: Int? = if (fabPlacement != null) {
                    val fabHeight = fabPlacement.b
                    // Position 3 ignores the bottom bar and stacks the fab above inset b instead.
                    // Example: bottom bar 80, fab height 56 and margin 16 give 16 + 136 = 152.
                    if (bottomBarHeight != null && fabPosition != 3) {
                        val raised = bottomBarHeight + fabHeight
                        scope.P(p2_2.a) + raised
                    } else {
                        val raised = scope.P(p2_2.a) + fabHeight
                        insets.b(scope) + raised
                    }
                } else {
                    null
                }

                // The snackbar sits above the fab, else above the bottom bar, else above inset b.
                // Example: a 48 snackbar over a fab offset of 152 gives 200.
                val snackbarOffsetFromBottom = if (snackbarHeight != 0) {
                    snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight ?: insets.b(scope))
                } else {
                    0
                }

                // The arguments land in the slots that kind 3 reads in compose: insets, scope, top
                // bar placeables, top bar height, bottom bar placeables and bottom bar height.
                // Reordering either side breaks the casts.
                val mainContent = ScaffoldContent(
                    insets,
                    scope,
                    topBarPlaceables,
                    topBarHeight,
                    bottomBarPlaceables,
                    bottomBarHeight,
                    function as ng.c_2,
                    3,
                )
                // The body is measured after the bars so that its padding can use the heights
                // already computed.
                val bodyPlaceables = scope.r(
                    q2_2.MainContent,
                    a1.b_2(-1213360416, mainContent, true),
                ).map {
                    (it as a2.m0).b(looseConstraints)
                }

                // The layout takes the width and height from the incoming constraints, and o2_2
                // receives every measured list and offset for placing them.
                return a2.p0_2.y0(
                    scope,
                    layoutWidth,
                    layoutHeight,
                    o2_2(
                        bodyPlaceables,
                        topBarPlaceables,
                        snackbarPlaceables,
                        bottomBarPlaceables,
                        fabPlacement,
                        layoutWidth,
                        snackbarWidth,
                        insets,
                        scope,
                        layoutHeight,
                        snackbarOffsetFromBottom,
                        bottomBarHeight,
                        fabPlaceables,
                        fabOffsetFromBottom,
                    ),
                )
            }
        }
    }
}
