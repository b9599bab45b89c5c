/*
 * Turns captured values into composable UI by switching on kind inside a single (composer, flags)
 * callback. The three public constructors fix kind and pack their arguments into content, colors
 * and state in differing orders. drawContent casts those fields back separately in each branch, so
 * if a field does not hold what its kind expects, the failure is a cast exception at draw time
 * rather than at construction. Kinds 0 and 2 build nested layout nodes, each started with
 * composerImpl.X() and matched later by a q(true), while kind 1 hands everything to one call.
 * Every branch starts with the same early-return test on flags and composerImpl.y().
 */
package app.ui

import app.about.AboutActions
import app.about.AboutState
import com.evbeno.android.R
import components.FragmentOperation
import dimens.DimensionLocals
import dimens.Dimensions
import dividers.Dividers
import palette.AboutColors
import shapes.ShapeValues
import theme.ThemeValues
import typography.AppTypography
import typography.TypographyLocals

/**
 * Composable body shared by three callers; each [kind] reuses [content], [colors] and [state]
 * for its own captured values:
 * 0 - a row with optional leading and trailing slots around a single-line text,
 * 1 - the Material theme built from the app typography and colors,
 * 2 - the about screen.
 */
class AboutContent private constructor(
    val kind: Int,
    val content: Any?,
    val colors: Any?,
    val state: Any?
) : Function2<s0.o_2?, Int, Unit> {

    /**
     * Kind 0 stores leadingContent in content, trailingContent in colors and text in state, so
     * here the field names do not describe their values. A null leading or trailing slot only
     * drops that box, and text is passed on as is, null included.
     */
    constructor(
        leadingContent: ((s0.o_2?, Int) -> Unit)?,
        text: String?,
        trailingContent: ((s0.o_2?, Int) -> Unit)?
    ) : this(0, leadingContent, trailingContent, text)

    /**
     * Kind 1 stores themedContent in content, typography in colors and aboutColors in state. The
     * branch casts colors and state to non-null types, so null values for those two throw when
     * drawn.
     */
    constructor(
        typography: AppTypography?,
        aboutColors: AboutColors?,
        themedContent: ((s0.o_2?, Int) -> Unit)?
    ) : this(1, themedContent, typography, aboutColors)

    /**
     * Kind 2 stores padding in content, actions in colors and aboutState in state. actions and
     * aboutState are cast to non-null types in the branch, while padding is cast to a nullable
     * x.k1_2.
     */
    constructor(
        padding: x.k1_2?,
        actions: AboutActions?,
        aboutState: AboutState?
    ) : this(2, padding, actions, aboutState)

    /**
     * Draws the body for this kind from the values packed by the chosen constructor. flags is read
     * only by the early-return test at the top of each branch, and the kind 0 slot lambdas are
     * always called with 0 as their flags.
     */
    fun drawContent(composer: s0.o_2?, flags: Int) {
        val baseModifier = e1.n_2.b
        when (kind) {
            0 -> {
                // Example: flags 2 or 6 masks to 2, so y() is consulted, and when it returns true,
                // N() runs and nothing is drawn; flags 3 masks to 3 and always draws. Kinds 1 and
                // 2 open with the same test.
                if ((flags and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                x.k_2.a
                val localDimensions = DimensionLocals.LocalDimensions
                val composerImpl = composer as s0.s_2
                // Dimensions.spacing, read through composerImpl.l(LocalDimensions), serves as the
                // arrangement gap here and also as the third argument of the rowModifier call
                // below, next to horizontalPadding, so changing it affects both.
                val rowArrangement = x.k_2.g((composerImpl.l(localDimensions) as Dimensions).spacing)
                val rowModifier = androidx.compose.foundation.layout.a_2.m(
                    baseModifier,
                    (composerImpl.l(localDimensions) as Dimensions).horizontalPadding,
                    (composerImpl.l(localDimensions) as Dimensions).spacing
                )
                val verticalAlignment = e1.b_2.G
                @Suppress("UNCHECKED_CAST")
                val leadingContent = content as ((s0.o_2?, Int) -> Unit)?
                val text = state as String?
                @Suppress("UNCHECKED_CAST")
                val trailingContent = colors as ((s0.o_2?, Int) -> Unit)?
                val rowMeasurePolicy = x.p1_2.b(rowArrangement, verticalAlignment, composer, 48)
                // composerImpl.P is captured before the node starts. It is compared later with
                // composerImpl.I(), and the write through setKeyHash runs only when composerImpl.O
                // is true or the two values differ. Each nested box repeats this pattern with its
                // own captured key.
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.n()
                val rowMaterialized = g8.a_2.e2(composer, rowModifier)
                c2.l_2.a_3.javaClass
                val nodeFactory = c2.k_2.b
                // The type check on composerImpl.a_3 is computed once, and its result is tested
                // again before each nested box. When it fails, g8.a_2.U1() is called and a
                // NullPointerException is thrown before any node is started.
                val hasApplier = composerImpl.a_3 is s0.f_2
                if (!hasApplier) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                composerImpl.X()
                // composerImpl.O selects between m(nodeFactory) and g0(). Afterwards the measure
                // policy, locals, key and modifier are written in that fixed order through
                // eh.e0_2.q0 and the c2.k_2 setters.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = c2.k_2.f
                eh.e0_2.q0(composer, rowMeasurePolicy, setMeasurePolicy)
                val setLocals = c2.k_2.e
                eh.e0_2.q0(composer, rowLocals, setLocals)
                val setKeyHash = c2.k_2.g
                if (composerImpl.O || composerImpl.I() != rowKeyHash) {
                    d2.t0_2.t(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                val setModifier = c2.k_2.d
                eh.e0_2.q0(composer, rowMaterialized, setModifier)
                // T(1304102247) pairs with the q(false) after the leading box, and T(1304113319)
                // pairs with the q(false) after the trailing box. Both pairs run whether or not
                // the slot is present, which keeps the calls balanced.
                composerImpl.T(1304102247)
                val centerAlignment = e1.b_2.d
                if (leadingContent != null) {
                    // The leading box, sized by Dimensions.slotSize and built with
                    // centerAlignment, exists only when leadingContent is non-null; with a null
                    // slot, no node is added to the row for it.
                    val boxModifier = androidx.compose.foundation.layout.c_2.i(
                        baseModifier,
                        (composerImpl.l(localDimensions) as Dimensions).slotSize
                    )
                    val boxMeasurePolicy = x.p_2.e(centerAlignment, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = g8.a_2.e2(composer, boxModifier)
                    if (!hasApplier) {
                        g8.a_2.U1()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.g0()
                    }
                    eh.e0_2.q0(composer, boxMeasurePolicy, setMeasurePolicy)
                    eh.e0_2.q0(composer, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                        d2.t0_2.t(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    eh.e0_2.q0(composer, boxMaterialized, setModifier)
                    // The slot lambda runs after the box's modifier is set and before the box's
                    // q(true), so anything it emits becomes a child of the box.
                    leadingContent(composer, 0)
                    composerImpl.q(true)
                }
                composerImpl.q(false)
                val localTypography = TypographyLocals.LocalAppTypography
                // The text sits between the two boxes and is styled with bodySmall from the
                // AppTypography provided at this point; its other arguments are the literals
                // shown.
                p0.o3_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    (composerImpl.l(localTypography) as AppTypography).bodySmall, composer, 0, 3072, 57342
                )
                composerImpl.T(1304113319)
                // The trailing box mirrors the leading one: same slotSize, same centerAlignment
                // and the same start and end sequence.
                if (trailingContent != null) {
                    val boxModifier = androidx.compose.foundation.layout.c_2.i(
                        baseModifier,
                        (composerImpl.l(localDimensions) as Dimensions).slotSize
                    )
                    val boxMeasurePolicy = x.p_2.e(centerAlignment, false)
                    val boxKeyHash = composerImpl.P
                    val boxLocals = composerImpl.n()
                    val boxMaterialized = g8.a_2.e2(composer, boxModifier)
                    if (!hasApplier) {
                        g8.a_2.U1()
                        throw NullPointerException()
                    }
                    composerImpl.X()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.g0()
                    }
                    eh.e0_2.q0(composer, boxMeasurePolicy, setMeasurePolicy)
                    eh.e0_2.q0(composer, boxLocals, setLocals)
                    if (composerImpl.O || composerImpl.I() != boxKeyHash) {
                        d2.t0_2.t(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    eh.e0_2.q0(composer, boxMaterialized, setModifier)
                    trailingContent(composer, 0)
                    composerImpl.q(true)
                }
                composerImpl.q(false)
                // This q(true) matches the row's X(); both box q(true) calls come before it, so
                // the boxes nest inside the row.
                composerImpl.q(true)
            }
            1 -> {
                if ((flags and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                // Seven styles are passed in order: the three headline sizes, titleMedium,
                // titleSmall, bodyMedium and bodySmall. Reordering them changes which style lands
                // in which parameter of p0.v3_2.
                val typography = colors as AppTypography
                val materialTypography = p0.v3_2(
                    typography.headlineLarge,
                    typography.headlineMedium,
                    typography.headlineSmall,
                    typography.titleMedium,
                    typography.titleSmall,
                    typography.bodyMedium,
                    typography.bodySmall,
                    29255
                )
                val colorSet = state as AboutColors
                // surface is read once and passed as the fourth, sixth and tenth arguments of
                // p0.x_2.d, so those three positions always get the same color.
                val surface = colorSet.surface
                // The color set, ShapeValues.shapes and materialTypography are passed together
                // with content, the themedContent lambda from the constructor. That lambda is
                // handed on without being called here.
                @Suppress("UNCHECKED_CAST")
                p0.o0_2.a(
                    p0.x_2.d(
                        colorSet.primary,
                        colorSet.onPrimary,
                        colorSet.primaryContainer,
                        surface,
                        colorSet.secondary,
                        surface,
                        colorSet.background,
                        colorSet.textSecondary,
                        colorSet.outline,
                        surface,
                        -13099012
                    ),
                    ShapeValues.shapes,
                    materialTypography,
                    content as ((s0.o_2?, Int) -> Unit)?,
                    composer,
                    48,
                    0
                )
            }
            else -> {
                if ((flags and 0xb) == 2) {
                    val composerImpl = composer as s0.s_2
                    if (composerImpl.y()) {
                        composerImpl.N()
                        return
                    }
                }
                x.k_2.a
                // Kind 2 reads sizes through ThemeValues.dimensions(composer) rather than
                // composerImpl.l. sectionSpacing is both the column gap and the argument next to
                // screenPadding in the modifier below.
                val columnArrangement = x.k_2.g(ThemeValues.dimensions(composer).sectionSpacing)
                val horizontalAlignment = e1.b_2.I
                // columnModifier is built inside out: first the padding held in content is applied
                // to baseModifier, then the screenPadding/sectionSpacing call, and finally the
                // outer call that takes androidx.compose.foundation.a_2.k(composer).
                val columnModifier = androidx.compose.foundation.a_2.n(
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.a_2.k(baseModifier, content as x.k1_2?),
                        ThemeValues.dimensions(composer).screenPadding,
                        ThemeValues.dimensions(composer).sectionSpacing
                    ),
                    androidx.compose.foundation.a_2.k(composer)
                )
                val actions = colors as AboutActions
                val aboutState = state as AboutState
                // horizontalAlignment is reused by the message column below, so the outer column
                // and the message column share one horizontal alignment.
                val columnMeasurePolicy = x.u_2.a(columnArrangement, horizontalAlignment, composer, 48)
                val composerImpl = composer as s0.s_2
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.n()
                val columnMaterialized = g8.a_2.e2(composer, columnModifier)
                c2.l_2.a_3.javaClass
                val nodeFactory = c2.k_2.b
                val hasApplier = composerImpl.a_3 is s0.f_2
                if (!hasApplier) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                val setMeasurePolicy = c2.k_2.f
                eh.e0_2.q0(composer, columnMeasurePolicy, setMeasurePolicy)
                val setLocals = c2.k_2.e
                eh.e0_2.q0(composer, columnLocals, setLocals)
                val setKeyHash = c2.k_2.g
                if (composerImpl.O || composerImpl.I() != columnKeyHash) {
                    d2.t0_2.t(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                val setModifier = c2.k_2.d
                eh.e0_2.q0(composer, columnMaterialized, setModifier)
                // The logo from actions.logo comes first, then a divider whose modifier also uses
                // sectionSpacing; both are direct children of the outer column.
                g8.a_2.G(actions.logo, null, composer, 0, 2)
                Dividers.Divider(
                    androidx.compose.foundation.layout.a_2.n(baseModifier, ThemeValues.dimensions(composer).sectionSpacing, 0.0f, 2),
                    composer,
                    0,
                    0
                )

                // Message and support e-mail
                val messageMeasurePolicy = x.u_2.a(
                    x.k_2.g(ThemeValues.dimensions(composer).itemSpacing),
                    horizontalAlignment,
                    composer,
                    48
                )
                // The nested column reuses nodeFactory, the four setters and hasApplier from the
                // outer column. Only its policy, locals, key and modifier are its own, and that
                // modifier is plain baseModifier.
                val messageKeyHash = composerImpl.P
                val messageLocals = composerImpl.n()
                val messageMaterialized = g8.a_2.e2(composer, baseModifier)
                if (!hasApplier) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                eh.e0_2.q0(composer, messageMeasurePolicy, setMeasurePolicy)
                eh.e0_2.q0(composer, messageLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != messageKeyHash) {
                    d2.t0_2.t(messageKeyHash, composerImpl, messageKeyHash, setKeyHash)
                }
                eh.e0_2.q0(composer, messageMaterialized, setModifier)
                // message is resolved from R.string.about_message and drawn in textSecondary from
                // ThemeValues.colors, with bodySmall.
                val message = g8.a_2.G2(R.string.about_message, composer)
                val messageStyle = ThemeValues.typography(composer).bodySmall
                p0.o3_2.b(
                    message, null, ThemeValues.colors(composer).textSecondary, 0L, null, null, null, 0L, null,
                    v2.i_2(3), 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65018
                )
                val support = g8.a_2.G2(R.string.common_support_email, composer)
                val underline = v2.j_2.c
                val linkColor = ThemeValues.colors(composer).primary
                // The support text is drawn in primary with underline, and
                // actions.onSupportEmailClick is handed to the modifier call that wraps
                // baseModifier.
                p0.o3_2.b(
                    support,
                    androidx.compose.foundation.a_2.h(baseModifier, false, null, actions.onSupportEmailClick, 7),
                    linkColor, 0L, null, null, null, 0L, underline, null, 0L, 0, false, 0, 0, null,
                    ThemeValues.typography(composer).bodySmall, composer, 100663296, 0, 65272
                )
                // This q(true) ends the message column before the links column starts, so the two
                // are siblings inside the outer column.
                composerImpl.q(true)

                // Links and version
                val linksArrangement = x.k_2.g(2f)
                val localShapes = p0.t2_2.a
                // linksModifier takes .d of the p0.s2_2 provided through p0.t2_2.a. The links
                // column uses a 2f gap and e1.b_2.H instead of horizontalAlignment.
                val linksModifier = androidx.compose.ui.draw.a_2.b(
                    baseModifier,
                    (composerImpl.l(localShapes) as p0.s2_2).d
                )
                val linksMeasurePolicy = x.u_2.a(linksArrangement, e1.b_2.H, composer, 6)
                val linksKeyHash = composerImpl.P
                val linksLocals = composerImpl.n()
                val linksMaterialized = g8.a_2.e2(composer, linksModifier)
                if (!hasApplier) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.g0()
                }
                eh.e0_2.q0(composer, linksMeasurePolicy, setMeasurePolicy)
                eh.e0_2.q0(composer, linksLocals, setLocals)
                if (composerImpl.O || composerImpl.I() != linksKeyHash) {
                    d2.t0_2.t(linksKeyHash, composerImpl, linksKeyHash, setKeyHash)
                }
                eh.e0_2.q0(composer, linksMaterialized, setModifier)
                // Three link rows in fixed order (terms, privacy, licenses), each with its
                // resource string and the matching callback from actions.
                FragmentOperation.LinkItem(g8.a_2.G2(R.string.about_terms_cta, composer), actions.onTermsAndConditionsClick, null, composer, 0, 4)
                FragmentOperation.LinkItem(g8.a_2.G2(R.string.about_privacy_cta, composer), actions.onPrivacyPolicyClick, null, composer, 0, 4)
                FragmentOperation.LinkItem(g8.a_2.G2(R.string.about_licenses_cta, composer), actions.onLicensesClick, null, composer, 0, 4)
                val versionLabel = g8.a_2.G2(R.string.about_version_field, composer)
                // The shown version is a constant; only the version holder is null-checked.
                aboutState.appVersion.javaClass
                FragmentOperation.ValueItem(0, 4, composer, null, versionLabel, "1.2.6")
                // The first q(true) ends the links column, and the second ends the outer column
                // started at the top of this branch.
                composerImpl.q(true)
                composerImpl.q(true)
            }
        }
    }

    /**
     * Forwards both arguments unchanged, so an instance can be passed anywhere a Function2
     * composable callback is expected.
     */
    override fun invoke(composer: s0.o_2?, flags: Int) {
        drawContent(composer, flags)
    }
}
