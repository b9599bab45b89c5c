/*
 * Draws versionCode as text, either alone in a sized box or inside a surface. The non-zero kind
 * passes a new VersionTextLambda of kind 0 as the surface's content, so one draw of the outer kind
 * runs the kind 0 branch for the actual text. invoke only forwards to drawVersion, which picks the
 * branch by kind.
 */
package app.ui

import dimens.DimensionLocals
import dimens.Dimensions
import palette.AboutColors
import palette.ColorLocals
import typography.AppTypography
import typography.TypographyLocals

/** Kind 0 draws [versionCode] centered in a box; any other kind wraps that in a shaped surface. */
class VersionTextLambda(
    val versionCode: Int,
    val kind: Int
) : Function2<s0.o_2?, Int, Unit> {

    fun drawVersion(composer: s0.o_2?, flags: Int) {
        val baseModifier = e1.n_2.b
        when (kind) {
            0 -> {
                // Example: flags 2 or 6 masks to 2, so y() is consulted, and when it is true, N()
                // and an early return follow; flags 3 masks to 3 and always draws. The other
                // branch opens with the same test.
                if ((flags and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                val localDimensions = DimensionLocals.LocalDimensions
                val composerImpl = composer as s0.s_2
                // The box is sized by Dimensions.counterSize from LocalDimensions. Its X() below
                // is matched by the q(true) after the text.
                val boxModifier = androidx.compose.foundation.layout.c_2.i(
                    baseModifier,
                    (composerImpl.l(localDimensions) as Dimensions).counterSize
                )
                val boxMeasurePolicy = x.p_2.e(e1.b_2.w, false)
                val boxKeyHash = composerImpl.P
                val boxLocals = composerImpl.n()
                val boxMaterialized = g8.a_2.e2(composer, boxModifier)
                c2.l_2.a_3.javaClass
                val nodeFactory = c2.k_2.b
                if (composerImpl.a_3 !is s0.f_2) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                eh.e0_2.q0(composer, boxMeasurePolicy, c2.k_2.f)
                eh.e0_2.q0(composer, boxLocals, c2.k_2.e)
                val setKeyHash = c2.k_2.g
                if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                    d2.t0_2.t(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                }
                eh.e0_2.q0(composer, boxMaterialized, c2.k_2.d)
                // versionCode is rendered with Int.toString, so 126 becomes the text 126, styled
                // with bodyMedium from LocalAppTypography.
                val text = versionCode.toString()
                val localTypography = TypographyLocals.LocalAppTypography
                p0.o3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.l(localTypography) as AppTypography).bodyMedium, composer, 0, 0, 65534
                )
                composerImpl.q(true)
            }
            else -> {
                if ((flags and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                val shape = c0.f_2.a
                val localColors = ColorLocals.LocalAboutColors
                val composerImpl = composer as s0.s_2
                // Both colors come from the AboutColors provided through
                // ColorLocals.LocalAboutColors: background takes badgeBackground and contentColor
                // takes primary.
                val background = (composerImpl.l(localColors) as AboutColors).badgeBackground
                val contentColor = (composerImpl.l(localColors) as AboutColors).primary
                // The padding is .d of the w2.e_2 read from PaddingLocals.LocalCounterPadding. The
                // inner content wraps VersionTextLambda(versionCode, 0) with key 1637777262, so
                // the same versionCode is drawn by the kind 0 branch.
                p0.c3_2.a(
                    androidx.compose.foundation.layout.a_2.l(
                        baseModifier,
                        (composerImpl.l(PaddingLocals.LocalCounterPadding) as w2.e_2).d
                    ),
                    shape,
                    background,
                    contentColor,
                    0.0f,
                    0.0f,
                    a1.c_2.c(1637777262, VersionTextLambda(versionCode, 0), composerImpl),
                    composerImpl,
                    12582912,
                    112
                )
            }
        }
    }

    override fun invoke(composer: s0.o_2?, flags: Int) {
        drawVersion(composer, flags)
    }
}
