/*
 * Composes one of two bodies chosen by caseIndex from the content and text captured at
 * construction. Case 0 builds a row-style layout node whose spacing and padding come from
 * LocalSpacing, with content as the leading composable followed by the text. Any other index draws
 * content as an image, with text as its description, tinted from LocalAppColors.
 */
package app.ui

import colors.AppColors
import colors.LocalAppColors
import spacing.LocalSpacing
import spacing.Spacing

class ScreenContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val content: Any,
    @JvmField val text: String,
) : Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any {
        // changedFlags must be a Number, or the cast fails before anything is composed.
        renderContent(composer as s0.o_2, (changedFlags as Number).toInt())
        return Unit
    }

    fun renderContent(composer: s0.o_2, changed: Int) {
        when (caseIndex) {
            0 -> {
                // When the masked flags equal 2 and composerImpl.y() returns true, only N() is
                // called, and the method returns before emitting anything.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                val composerImpl = composer as s0.s_2
                // LocalSpacing is read three times: itemSpacing feeds the arrangement, while
                // horizontalPadding and verticalPadding build the modifier.
                val arrangement = x.k_2.g((composerImpl.l(LocalSpacing) as Spacing).itemSpacing)
                val modifier = androidx.compose.foundation.layout.a_2.m(
                    e1.n_2.b,
                    (composerImpl.l(LocalSpacing) as Spacing).horizontalPadding,
                    (composerImpl.l(LocalSpacing) as Spacing).verticalPadding,
                )
                @Suppress("UNCHECKED_CAST")
                val leading = content as Function2<Any?, Any?, Any?>
                val label = text
                // Inlined row layout: the leading content followed by the text
                val measurePolicy = x.p1_2.b(arrangement, e1.b_2.F, composer, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materializedModifier = g8.a_2.e2(composer, modifier)
                val constructor = c2.k_2.b
                if (composerImpl.a_3 !is s0.f_2) {
                    g8.a_2.U1()
                }
                composerImpl.X()
                // The flag O chooses between m(constructor) and g0(), and the same flag also
                // forces the key-hash write below.
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.g0()
                }
                eh.e0_2.q0(composer, measurePolicy, c2.k_2.f)
                eh.e0_2.q0(composer, localMap, c2.k_2.e)
                val setCompositeKeyHash = c2.k_2.g
                // The hash captured from P before the node started is written when O is set or
                // when I() no longer matches it.
                if (composerImpl.O || composerImpl.I() != compositeKeyHash) {
                    d2.t0_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                eh.e0_2.q0(composer, materializedModifier, c2.k_2.d)
                // leading is called with 0 as its flags, before the text is emitted, so it comes
                // first among the row's children.
                leading.invoke(composer, 0)
                // Only label and composer carry real values here; every other argument is a null,
                // zero or false literal or a trailing integer.
                p0.o3_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                    131070,
                )
                composerImpl.q(true)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                // The same content field holds an r1.f_2 in this branch and a two-argument
                // function in case 0, so a value that does not match caseIndex fails the cast.
                val image = content as r1.f_2
                val description = text
                // The tint is read from LocalAppColors during composition, not taken from the
                // constructor.
                p0.m0.b(
                    image,
                    description,
                    null,
                    ((composer as s0.s_2).l(LocalAppColors) as AppColors).iconColor,
                    composer,
                    0,
                    4,
                )
            }
        }
    }
}
