/*
 * Draws the content for several screens, two bottom sheets and a button label from one class,
 * choosing the branch by the integer kind. The e entry point casts its three arguments. It routes
 * kind 0 to the inline label, kinds 2 and 4 to drawBottomSheet, and every other kind to
 * drawScreen, which handles 1, 3, 5 and 6 and sends any other value to the settings branch. The
 * roles of payload and extra swap between kinds: some branches read state from payload and actions
 * from extra, others the reverse. A kind paired with the wrong objects therefore fails with
 * ClassCastException at the cast. Each branch first uses the changed flags to decide whether to
 * draw or to call N().
 */
package app.ui

import adblock.ConstraintMeasurePolicy
import adblock.HomeActions
import adblock.HomeState
import adblock.ToggleAction
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.about.AboutActions
import app.about.AboutState
import app.cards.SettingsCards
import app.di.ShowAdsSetting
import app.flow.CaptureLambda
import app.flow.DeferredAction
import app.info.AppEnvironment
import app.layout.ConstraintLayoutContent
import app.licenses.AboutLibrariesLoader
import app.licenses.LicensesActions
import app.licenses.LicensesHeader
import app.licenses.LicensesState
import app.ratings.RateUsLandingActions
import app.ratings.RateUsLandingContent
import app.ratings.RateUsLandingState
import app.rows.OptionRows
import app.settings.ui.BlockFilter
import app.settings.ui.BlockFilterState
import app.settings.ui.DispatchLambda
import app.settings.ui.StateCollectCoroutine
import app.surface.Surfaces
import app.theme.colors.AppColors
import app.theme.colors.ColorLocals
import app.theme.spacing.AppSpacing
import app.theme.spacing.SpacingLocals
import app.theme.typography.AppTypography
import app.theme.typography.TypographyLocals
import app.ui.components.Buttons
import app.widgets.Widgets
import com.evbeno.android.R
import options.OptionsActions
import options.OptionsState
import settings.SettingsActions
import settings.SettingsState

/**
 * Content lambda shared by several screens and bottom sheets. [kind] selects the content,
 * [payload] and [extra] carry the state and actions it draws.
 */
class ScreenContent(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : ng.c_2 {

    /**
     * Draws one full screen for kinds 1, 3, 5 and 6, and settings for any other kind. Every branch
     * folds contentPadding into the dirty flags, then either calls N() or lays out its content.
     * The layout branches keep calls on the composer in matched pairs, nested in order: each X()
     * is later closed by q(true), and each T(key) or U(key) by q(false). Code added between a pair
     * must keep the pairs matched.
     */
    fun drawScreen(contentPadding: x.k1_2, composer: s0.o_2?, changed: Int) {
        // dirty starts as the caller's flags and gains bits about contentPadding in each branch.
        var dirty = changed
        // Each I() result is compared with empty. A match means nothing is stored at that point
        // yet, so the branch builds the value and stores it with d0; otherwise the earlier value
        // is cast and reused.
        val empty = s0.n_2.d
        // Start alignment shared by every column built in this method.
        val start = e1.b_2.H
        // Base modifier that the branches chain padding, shapes and sizes onto.
        val modifier = e1.n_2.b
        when (kind) {

            // Options screen
            1 -> {
                // If the caller left changed and 14 at zero, the composer is asked about
                // contentPadding through g, adding 4 on true or 2 on false. Otherwise the caller's
                // bits stand. For example, changed = 0 with g returning true gives dirty = 4.
                dirty =
                    dirty or (if ((
                                changed and 14
                                        ) == 0
                    ) if ((composer as s0.s_2).g(contentPadding)
                    ) 4 else 2 else 0)
                // Skips only when dirty and 91 equals 18 and y() is true. changed = 18 keeps dirty
                // at 18, since 18 and 14 is 2, so g is not asked. That gives 18 and lets y()
                // decide. changed = 0 turns into 2 or 4, which mask to 2 or 0, never 18, so the
                // screen always draws.
                if ((dirty and 91) == 18 && (composer as s0.s_2).y()) {
                    composer.N()
                } else {
                    // The options branch reads the spacing local several times: small for the
                    // outer column gap, medium for the outer padding and small again for the
                    // advanced title.
                    val spacingLocal = SpacingLocals.LocalSpacing
                    val impl = composer as s0.s_2
                    val arrangement = x.k_2.g((impl.l(spacingLocal) as AppSpacing).small)
                    val mod = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.k(modifier, contentPadding),
                        (impl.l(spacingLocal) as AppSpacing).medium, 0.0f, 2
                    )
                    // Here payload holds the actions and extra the state, the reverse of the
                    // settings branch.
                    val actions = payload as OptionsActions
                    val state = extra as OptionsState

                    // Outer column node
                    val columnPolicy = x.u_2.a(arrangement, start, composer, 0)
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = g8.a_2.e2(composer, mod)
                    val factory = c2.k_2.b
                    // The applier check runs once here and is reused for the inner column. If
                    // impl.a_3 is not an s0.f_2, U1() is called and a NullPointerException is
                    // thrown before any node starts.
                    val validApplier = impl.a_3 is s0.f_2
                    if (!validApplier) {
                        g8.a_2.U1()
                        throw NullPointerException()
                    }
                    impl.X()
                    // When O is true a new node is made from factory; otherwise g0() is called
                    // instead.
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.g0()
                    }
                    val setMeasurePolicy = c2.k_2.f
                    eh.e0_2.q0(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = c2.k_2.e
                    eh.e0_2.q0(composer, localMap, setLocals)
                    val setKeyHash = c2.k_2.g
                    // The key hash setter runs only when O is true or the value returned by I()
                    // differs from keyHash. An unchanged hash on a later pass causes no write.
                    if (impl.O || impl.I() != keyHash) {
                        d2.t0_2.t(keyHash, impl, keyHash, setKeyHash)
                    }
                    val setModifier = c2.k_2.d
                    eh.e0_2.q0(composer, materialized, setModifier)

                    // Inner column node holding the filter options
                    val innerArrangement = x.k_2.g(2f)
                    // The inner column's modifier takes shape d from the value read at p0.t2_2.a.
                    val shapedModifier =
                        androidx.compose.ui.draw.a_2.b(modifier, (impl.l(p0.t2_2.a) as p0.s2_2).d)
                    // The inner column repeats the outer node sequence with gap 2f and flag 6. It
                    // reuses validApplier, factory and the setter values taken for the outer
                    // column.
                    val innerPolicy = x.u_2.a(innerArrangement, start, composer, 6)
                    val innerKeyHash = impl.P
                    val innerLocalMap = impl.n()
                    val innerMaterialized = g8.a_2.e2(composer, shapedModifier)
                    if (!validApplier) {
                        g8.a_2.U1()
                        throw NullPointerException()
                    }
                    impl.X()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.g0()
                    }
                    eh.e0_2.q0(composer, innerPolicy, setMeasurePolicy)
                    eh.e0_2.q0(composer, innerLocalMap, setLocals)
                    if (impl.O || impl.I() != innerKeyHash) {
                        d2.t0_2.t(innerKeyHash, impl, innerKeyHash, setKeyHash)
                    }
                    eh.e0_2.q0(composer, innerMaterialized, setModifier)
                    // The ads row is drawn only when ShowAdsSetting.enabled is true, so it is
                    // wrapped in its own T(...) and q(false) pair.
                    impl.T(128635056)
                    if (ShowAdsSetting.enabled) {
                        val ads = BlockFilter.Ads
                        // Each row looks up its filter in state.filters. A null lookup result
                        // passes the nullable cast and reaches the row as null instead of
                        // throwing.
                        OptionRows.OptionRow(
                            ads, R.string.option_ads_title, R.string.option_ads_subtitle,
                            state.filters[ads] as BlockFilterState?, actions, composer, 6
                        )
                    }
                    impl.q(false)
                    val popups = BlockFilter.Popups
                    // The popups, cookies and malicious sites rows are always drawn, in this
                    // order, after the optional ads row.
                    OptionRows.OptionRow(
                        popups, R.string.option_popups_title, R.string.option_popups_subtitle,
                        state.filters[popups] as BlockFilterState?, actions, composer, 6
                    )
                    val cookies = BlockFilter.Cookies
                    OptionRows.OptionRow(
                        cookies, R.string.option_cookies_title, R.string.option_cookies_subtitle,
                        state.filters[cookies] as BlockFilterState?, actions, composer, 6
                    )
                    val maliciousSites = BlockFilter.MaliciousSites
                    OptionRows.OptionRow(
                        maliciousSites, R.string.option_malicious_sites_title,
                        R.string.option_malicious_sites_subtitle,
                        state.filters[maliciousSites] as BlockFilterState?, actions, composer, 6
                    )
                    // Closes the inner column. The advanced title and options after it belong to
                    // the outer column.
                    impl.q(true)

                    // The section title uses the sectionTitle style and padding from the small
                    // spacing.
                    val advancedTitle = g8.a_2.G2(R.string.options_advanced_title, composer)
                    val titleStyle =
                        (impl.l(TypographyLocals.LocalTypography) as AppTypography).sectionTitle
                    p0.o3_2.b(
                        advancedTitle,
                        androidx.compose.foundation.layout.a_2.n(
                            modifier, 0.0f, (impl.l(spacingLocal) as AppSpacing).small, 1
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65532
                    )
                    // The advanced options widget gets only the advancedOptions value from the
                    // actions.
                    Widgets.AdvancedOptions(actions.advancedOptions, composer, 0)
                    // Closes the outer column, opened before the inner one.
                    impl.q(true)
                }
            }

            // Constraint layout screen
            3 -> {
                // Same padding bits and skip test as the options branch, traced there.
                dirty =
                    dirty or (if ((
                                changed and 14
                                        ) == 0
                    ) if ((composer as s0.s_2).g(contentPadding)
                    ) 4 else 2 else 0)
                if ((dirty and 91) == 18 && (composer as s0.s_2).y()) {
                    composer.N()
                } else {
                    // contentPadding is applied first, then padding from the large spacing, then
                    // the result is chained with c_2.c.
                    val padded = androidx.compose.foundation.layout.a_2.k(modifier, contentPadding)
                    val impl = composer as s0.s_2
                    val mod = androidx.compose.foundation.layout.a_2.l(
                        padded, (impl.l(SpacingLocals.LocalSpacing) as AppSpacing).large
                    ).j(androidx.compose.foundation.layout.c_2.c)
                    // Here payload is the HomeState and extra the HomeActions.
                    val state = payload as HomeState
                    val actions = extra as HomeActions
                    // T(-1003410150) stays open until the q(false) at the end of the branch. The
                    // T(212064437) opened next is closed at once with nothing inside.
                    impl.T(-1003410150)
                    impl.T(212064437)
                    impl.q(false)
                    // Density is used only when the measurer slot is empty. Later passes reuse the
                    // stored measurer without reading density into it again.
                    val density = impl.l(d2.v1_2.f) as w2.b_2
                    // The slots are read in a fixed order: measurer, layout scope, invalidated
                    // flag, constraint set, content tracker, policy, toggle, semantics. Each cast
                    // assumes the value built at that position on an earlier pass, so adding or
                    // moving a read changes which value each cast receives.
                    var measurerSlot = impl.I()
                    if (measurerSlot == empty) {
                        measurerSlot = b3.z_2(density)
                        impl.d0(measurerSlot)
                    }
                    val measurer = measurerSlot as b3.z_2
                    var layoutScopeSlot = impl.I()
                    if (layoutScopeSlot == empty) {
                        layoutScopeSlot = b3.k_2()
                        impl.d0(layoutScopeSlot)
                    }
                    val layoutScope = layoutScopeSlot as b3.k_2
                    var invalidatedSlot = impl.I()
                    if (invalidatedSlot == empty) {
                        // invalidated starts as false, created through eh.e0_2.e0 with s0.x3_2.a.
                        invalidatedSlot = eh.e0_2.e0(false, s0.x3_2.a)
                        impl.d0(invalidatedSlot)
                    }
                    val invalidated = invalidatedSlot as s0.m1_2
                    var constraintSetSlot = impl.I()
                    if (constraintSetSlot == empty) {
                        // The constraint set is built on the layout scope stored just above, so
                        // both share one scope object.
                        constraintSetSlot = b3.n_2(layoutScope)
                        impl.d0(constraintSetSlot)
                    }
                    val constraintSet = constraintSetSlot as b3.n_2
                    var contentTrackerSlot = impl.I()
                    if (contentTrackerSlot == empty) {
                        // The content tracker starts out holding Unit.
                        contentTrackerSlot = eh.e0_2.e0(Unit, s0.n1_2.a)
                        impl.d0(contentTrackerSlot)
                    }
                    val contentTracker = contentTrackerSlot as s0.m1_2
                    // Kotlin's Boolean or is not short-circuit, so both i(measurer) and e(257) run
                    // on every pass. The policy is rebuilt when either returns true or the slot is
                    // empty.
                    val policyChanged = impl.i(measurer) or impl.e(257)
                    var policySlot = impl.I()
                    if (policyChanged || policySlot == empty) {
                        // The policy holds the same tracker, measurer, constraint set and
                        // invalidated flag that the toggle and the content lambda below also
                        // receive.
                        val policy = ConstraintMeasurePolicy(contentTracker, measurer, constraintSet, invalidated, 0)
                        impl.d0(policy)
                        policySlot = policy
                    }
                    val measurePolicy = policySlot as a2.n0_2
                    var toggleSlot = impl.I()
                    if (toggleSlot == empty) {
                        // The toggle is built once and never rebuilt, because no change check
                        // guards it, unlike the policy and semantics slots.
                        toggleSlot = ToggleAction(invalidated, constraintSet, 0)
                        impl.d0(toggleSlot)
                    }
                    val toggle = toggleSlot as () -> Unit
                    val semanticsChanged = impl.i(measurer)
                    var semanticsSlot = impl.I()
                    // Semantics are rebuilt only when i(measurer) reports true or the slot is
                    // empty.
                    if (semanticsChanged || semanticsSlot == empty) {
                        semanticsSlot = MeasurerSemantics(measurer, 2)
                        impl.d0(semanticsSlot)
                    }
                    // Emits the layout with three parts. The modifier carries the semantics. The
                    // content lambda gets the tracker, scope, toggle, state and actions. The
                    // measure policy is the remembered one.
                    androidx.compose.ui.layout.a_2.a(
                        i2.k_2.a(mod, false, semanticsSlot as (Any?) -> Unit),
                        a1.c_2.c(
                            1200550679,
                            ConstraintLayoutContent(contentTracker, layoutScope, toggle, state, actions, 1),
                            impl
                        ),
                        measurePolicy, impl, 48, 0
                    )
                    // Closes T(-1003410150) from the start of this branch.
                    impl.q(false)
                }
            }

            // About screen
            5 -> {
                dirty =
                    dirty or (if ((
                                changed and 14
                                        ) == 0
                    ) if ((composer as s0.s_2).g(contentPadding)
                    ) 4 else 2 else 0)
                if ((dirty and 91) == 18 && (composer as s0.s_2).y()) {
                    composer.N()
                } else {
                    // Wraps AboutContent in ScreenSurface. AboutContent gets contentPadding,
                    // payload cast to AboutActions and extra cast to AboutState. This branch opens
                    // no pairs of its own.
                    Surfaces.ScreenSurface(
                        null,
                        0L,
                        a1.c_2.c(
                            556089551,
                            AboutContent(
                                contentPadding,
                                payload as AboutActions,
                                extra as AboutState
                            ),
                            composer
                        ),
                        composer,
                        384,
                        3
                    )
                }
            }

            // Licenses screen
            6 -> {
                dirty =
                    dirty or (if ((
                                changed and 14
                                        ) == 0
                    ) if ((composer as s0.s_2).g(contentPadding)
                    ) 4 else 2 else 0)
                // Unlike the options and layout branches, the skip path returns from drawScreen,
                // so nothing after it runs on that pass.
                if ((dirty and 91) == 18) {
                    if ((composer as s0.s_2).y()) {
                        composer.N()
                        return
                    }
                }
                val impl = composer as s0.s_2
                // The Context read from AndroidCompositionLocals_androidKt.b builds a new
                // AboutLibrariesLoader on every pass.
                val context = impl.l(AndroidCompositionLocals_androidKt.b) as Context
                val loader = AboutLibrariesLoader(context, null)
                impl.U(1846430738)
                impl.U(-495029561)
                // The StateCollectCoroutine producer is rebuilt when i(loader) reports true or the
                // slot is empty. The U(1846430738) and U(-495029561) opened just above are closed
                // by the two q(false) calls that follow.
                val loaderChanged = impl.i(loader)
                var producerSlot = impl.I()
                if (loaderChanged || producerSlot == empty) {
                    producerSlot = StateCollectCoroutine(loader, null)
                    impl.d0(producerSlot)
                }
                val producer = producerSlot as (Any?, Any?) -> Any?
                impl.q(false)
                // librariesState is produced through eh.e0_2.j0 from the initial value null and
                // the cached producer. The list content below reads it.
                val librariesState = eh.e0_2.j0(null, producer, impl)
                impl.q(false)
                // The header reads libraries from payload as LicensesState, not from
                // librariesState, so the two can differ.
                val libraries = (payload as LicensesState).libraries
                impl.T(-286220871)
                // The header and its click action are built only when payload's libraries is
                // non-null. The block sits inside the T(-286220871) pair closed right after it.
                if (libraries != null) {
                    val headerActions = extra as LicensesActions
                    val header = a1.c_2.c(-306775267, LicensesHeader(libraries, 0), impl)
                    impl.T(2040312752)
                    val actionsChanged = impl.g(headerActions)
                    var onClickSlot = impl.I()
                    if (actionsChanged || onClickSlot == empty) {
                        // DeferredAction with code 7 is cached and rebuilt only when
                        // g(headerActions) reports a change or the slot is empty.
                        onClickSlot = DeferredAction(7, headerActions)
                        impl.d0(onClickSlot)
                    }
                    val onClick = onClickSlot as () -> Unit
                    impl.q(false)
                    ga.u1_2.A(libraries, null, null, header, onClick, impl, 3080, 6)
                }
                impl.q(false)
                // The list modifier applies padding from the extraSmall spacing, then
                // contentPadding, then shape c from the value at p0.t2_2.a.
                val listModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.a_2.n(
                            modifier, (impl.l(SpacingLocals.LocalSpacing) as AppSpacing).extraSmall, 0.0f, 2
                        ),
                        contentPadding
                    ),
                    (impl.l(p0.t2_2.a) as p0.s2_2).c
                )
                val arrangement = x.k_2.g(2f)
                impl.T(-286204513)
                val actions = extra as LicensesActions
                // Both g calls run every pass because or does not short-circuit. The content
                // lambda is rebuilt when either the actions or librariesState reports a change.
                val contentChanged = impl.g(actions) or impl.g(librariesState)
                var contentSlot = impl.I()
                if (contentChanged || contentSlot == empty) {
                    contentSlot = CaptureLambda(actions, 6, librariesState)
                    impl.d0(contentSlot)
                }
                val listContent = contentSlot as (Any?) -> Unit
                impl.q(false)
                // The list is always drawn, with gap 2f and the cached content, whether or not the
                // header was built.
                g8.a_2.b0(
                    listModifier, null, null, false, arrangement, null, null, false,
                    listContent, impl, 24576, 238
                )
            }

            // Settings screen
            else -> {
                // Same padding bits and skip test as the options branch.
                dirty =
                    dirty or (if ((
                                changed and 14
                                        ) == 0
                    ) if ((composer as s0.s_2).g(contentPadding)
                    ) 4 else 2 else 0)
                // As in the licenses branch, the skip path returns at once.
                if ((dirty and 91) == 18) {
                    if ((composer as s0.s_2).y()) {
                        composer.N()
                        return
                    }
                }
                val spacingLocal = SpacingLocals.LocalSpacing
                val impl = composer as s0.s_2
                val arrangement = x.k_2.g((impl.l(spacingLocal) as AppSpacing).extraSmall)
                // The settings modifier is built from a_2.n on the base with a value from the
                // composer, then contentPadding, then padding from the medium spacing.
                val mod = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.a_2.n(modifier, androidx.compose.foundation.a_2.k(composer)),
                        contentPadding
                    ),
                    (impl.l(spacingLocal) as AppSpacing).medium, 0.0f, 2
                )
                // Here payload is the SettingsState and extra the SettingsActions.
                val state = payload as SettingsState
                val actions = extra as SettingsActions

                // Outer column node
                val columnPolicy = x.u_2.a(arrangement, start, composer, 0)
                val keyHash = impl.P
                val localMap = impl.n()
                val materialized = g8.a_2.e2(composer, mod)
                val factory = c2.k_2.b
                val validApplier = impl.a_3 is s0.f_2
                if (!validApplier) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.g0()
                }
                val setMeasurePolicy = c2.k_2.f
                eh.e0_2.q0(composer, columnPolicy, setMeasurePolicy)
                val setLocals = c2.k_2.e
                eh.e0_2.q0(composer, localMap, setLocals)
                val setKeyHash = c2.k_2.g
                if (impl.O || impl.I() != keyHash) {
                    d2.t0_2.t(keyHash, impl, keyHash, setKeyHash)
                }
                val setModifier = c2.k_2.d
                eh.e0_2.q0(composer, materialized, setModifier)
                // The banner depends on state.showBanner, so it sits in its own T(-1321915632) and
                // q(false) pair. The header card after it is always drawn.
                impl.T(-1321915632)
                if (state.showBanner) {
                    g8.a_2.N(0, 2, composer, null, actions.onBannerClick)
                }
                impl.q(false)
                SettingsCards.HeaderCard(0, 2, composer, null, actions.onHeaderClick)

                // Inner column node holding the settings entries
                val innerArrangement = x.k_2.g(1f)
                val shapesLocal = p0.t2_2.a
                val shapedModifier =
                    androidx.compose.ui.draw.a_2.b(modifier, (impl.l(shapesLocal) as p0.s2_2).d)
                val innerPolicy = x.u_2.a(innerArrangement, start, composer, 6)
                val innerKeyHash = impl.P
                val innerLocalMap = impl.n()
                val innerMaterialized = g8.a_2.e2(composer, shapedModifier)
                if (!validApplier) {
                    g8.a_2.U1()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.m(factory)
                } else {
                    impl.g0()
                }
                eh.e0_2.q0(composer, innerPolicy, setMeasurePolicy)
                eh.e0_2.q0(composer, innerLocalMap, setLocals)
                if (impl.O || impl.I() != innerKeyHash) {
                    d2.t0_2.t(innerKeyHash, impl, innerKeyHash, setKeyHash)
                }
                eh.e0_2.q0(composer, innerMaterialized, setModifier)
                // The buttons come in a fixed order: about, rate, contact support. Each one calls
                // its own lambda from SettingsActions.
                Buttons.SettingsButton(
                    g8.a_2.G2(R.string.settings_about_cta, composer), actions.onAboutClick, null, composer, 0, 4
                )
                Buttons.SettingsButton(
                    g8.a_2.G2(R.string.settings_rate_cta, composer), actions.onRateClick, null, composer, 0, 4
                )
                Buttons.SettingsButton(
                    g8.a_2.G2(R.string.settings_contact_support, composer), actions.onContactSupportClick,
                    null, composer, 0, 4
                )
                // This T pair spans the whole debug section and is closed by the q(false) after
                // the if block, whether or not the section drew.
                impl.T(-2042145343)
                val development = AppEnvironment.Development
                if (state.environment == development) {
                    // Debug section, only in development builds
                    val titleStyle =
                        (impl.l(TypographyLocals.LocalTypography) as AppTypography).sectionTitle
                    // The debug title is a literal string, not a resource. It takes its top
                    // padding from the large spacing.
                    p0.o3_2.b(
                        "Debug",
                        androidx.compose.foundation.layout.a_2.p(
                            modifier, 0.0f, (impl.l(spacingLocal) as AppSpacing).large, 0.0f, 0.0f, 13
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 6, 0, 65532
                    )
                    val center = x.k_2.c
                    // The debug column uses centered arrangement x.k_2.c. Its modifier combines
                    // padding from the extraSmall spacing with shape d.
                    val debugModifier = androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.a_2.n(
                            modifier, 0.0f, (impl.l(spacingLocal) as AppSpacing).extraSmall, 1
                        ),
                        (impl.l(shapesLocal) as p0.s2_2).d
                    )
                    val debugPolicy = x.u_2.a(center, start, composer, 6)
                    val debugKeyHash = impl.P
                    val debugLocalMap = impl.n()
                    val debugMaterialized = g8.a_2.e2(composer, debugModifier)
                    if (!validApplier) {
                        g8.a_2.U1()
                        throw NullPointerException()
                    }
                    impl.X()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.g0()
                    }
                    eh.e0_2.q0(composer, debugPolicy, setMeasurePolicy)
                    eh.e0_2.q0(composer, debugLocalMap, setLocals)
                    if (impl.O || impl.I() != debugKeyHash) {
                        d2.t0_2.t(debugKeyHash, impl, debugKeyHash, setKeyHash)
                    }
                    eh.e0_2.q0(composer, debugMaterialized, setModifier)
                    // The single debug button has a literal label and calls
                    // onOpenYoutubePlayerClick.
                    Buttons.SettingsButton(
                        "Open Youtube Player", actions.onOpenYoutubePlayerClick, null, composer, 6, 4
                    )
                    // Closes the debug column node.
                    impl.q(true)
                }
                // Closing order: q(false) ends the debug T pair, then q(true) twice closes the
                // inner column and then the outer column.
                impl.q(false)
                impl.q(true)
                impl.q(true)
            }

        }
    }

    /**
     * Draws the bottom sheet content for kind 2 and, in the else branch, kind 4, the only other
     * value e sends here. Neither branch adds padding bits; both test changed directly.
     */
    fun drawBottomSheet(paddingValues: x.w_2, composer: s0.o_2?, changed: Int) {
        when (kind) {
            // VPN disclaimer bottom sheet
            2 -> {
                // || short-circuits, so y() is asked only when changed and 81 equals 16. changed =
                // 16 gives 16, so the sheet draws only if y() is false. changed = 0 gives 0, so it
                // draws without asking.
                if ((changed and 81) != 16 || !(composer as s0.s_2).y()) {
                    // The footnote is drawn with textSecondary color, v2.i_2(3) and the footnote
                    // style.
                    val string = g8.a_2.G2(R.string.home_vpn_disclaimer_footnote, composer)
                    val impl = composer as s0.s_2
                    val footnoteStyle =
                        (impl.l(TypographyLocals.LocalTypography) as AppTypography).footnote
                    p0.o3_2.b(
                        string, null, (impl.l(ColorLocals.LocalColors) as AppColors).textSecondary, 0L,
                        null, null, null, 0L, null, v2.i_2(3), 0L, 0, false, 0, 0, null,
                        footnoteStyle, composer, 0, 0, 65018
                    )
                    // payload is the positive button's callback and extra the negative one's. Both
                    // are cast to () -> Unit.
                    Buttons.BottomSheetButton(
                        g8.a_2.G2(R.string.home_vpn_disclaimer_positive_cta, composer),
                        payload as () -> Unit,
                        null, null, false, composer, 0, 28
                    )
                    Buttons.BottomSheetButton(
                        g8.a_2.G2(R.string.home_vpn_disclaimer_negative_cta, composer),
                        extra as () -> Unit,
                        null, null, false, composer, 0, 28
                    )
                } else {
                    (composer as s0.s_2).N()
                }
            }
            //RateUs Bottom sheet
            else -> {
                if ((changed and 81) != 16 || !(composer as s0.s_2).y()) {
                    // payload supplies only the rating here; extra is the RateUsLandingActions.
                    val rating = (payload as RateUsLandingState).rating
                    val impl = composer as s0.s_2
                    impl.T(1933396775)
                    val actions = extra as RateUsLandingActions
                    // DispatchLambda with code 4 is rebuilt only when g(actions) reports a change.
                    // The empty test reads s0.n_2.d directly because this method keeps no empty
                    // local.
                    val actionsChanged = impl.g(actions)
                    var onRatingSlot = impl.I()
                    if (actionsChanged || onRatingSlot == s0.n_2.d) {
                        onRatingSlot = DispatchLambda(4, actions)
                        impl.d0(onRatingSlot)
                    }
                    val onRatingChange = onRatingSlot as (Any?) -> Unit
                    impl.q(false)
                    // The rating bar gets the current rating and the cached change callback.
                    Widgets.RatingBar(rating, 0, 4, impl, null, onRatingChange)
                    val modifier = e1.n_2.b
                    val spacingLocal = SpacingLocals.LocalSpacing
                    // Space around the content column: the large spacing before it and the medium
                    // spacing after it.
                    androidx.compose.foundation.layout.a_2.b(
                        androidx.compose.foundation.layout.c_2.i(
                            modifier, (impl.l(spacingLocal) as AppSpacing).large
                        ),
                        impl
                    )
                    // The column's gap is the extraLarge spacing. It holds RateUsLandingContent
                    // built from the same actions.
                    x.o0_2.a(
                        modifier,
                        x.k_2.g((impl.l(spacingLocal) as AppSpacing).extraLarge),
                        null, 0, 0, null,
                        a1.c_2.c(-1263119219, RateUsLandingContent(0, actions), impl),
                        impl, 1572870, 60
                    )
                    androidx.compose.foundation.layout.a_2.b(
                        androidx.compose.foundation.layout.c_2.i(
                            modifier, (impl.l(spacingLocal) as AppSpacing).medium
                        ),
                        impl
                    )
                } else {
                    (composer as s0.s_2).N()
                }
            }
        }
    }

    /**
     * Entry point for the three-argument interface. It casts the receiver, composer and flags per
     * kind and returns Unit for every kind. Kind 0 draws inline, kinds 2 and 4 go to
     * drawBottomSheet and all other kinds go to drawScreen. A receiver of the wrong type for its
     * kind fails at the cast.
     */
    override fun e(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            // Outlined button label with trailing icon
            0 -> {
                receiver as x.s1_2
                val composer = composerArg as s0.o_2?
                val changed = (changedArg as Number).toInt()
                // 0x51 is 81, the same mask the bottom sheets use. && means y() decides only when
                // the masked value is 16; any other value draws.
                if ((changed and 0x51) == 16 && (composer as s0.s_2).y()) {
                    composer.N()
                } else {
                    val centerVertically = e1.b_2.G
                    // payload is the label text and extra the icon.
                    val label = payload as String
                    val icon = extra as r1.f_2
                    val modifier = e1.n_2.b
                    // The row uses arrangement x.k_2.a with items centered vertically. Its node
                    // sequence matches the columns in drawScreen but checks impl.a_3 inline.
                    val rowPolicy = x.p1_2.b(x.k_2.a, centerVertically, composer, 48)
                    val impl = composer as s0.s_2
                    val keyHash = impl.P
                    val localMap = impl.n()
                    val materialized = g8.a_2.e2(composer, modifier)
                    val factory = c2.k_2.b
                    if (impl.a_3 !is s0.f_2) {
                        g8.a_2.U1()
                        throw NullPointerException()
                    }
                    impl.X()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.g0()
                    }
                    eh.e0_2.q0(composer, rowPolicy, c2.k_2.f)
                    eh.e0_2.q0(composer, localMap, c2.k_2.e)
                    val setKeyHash = c2.k_2.g
                    if (impl.O || impl.I() != keyHash) {
                        d2.t0_2.t(keyHash, impl, keyHash, setKeyHash)
                    }
                    eh.e0_2.q0(composer, materialized, c2.k_2.d)
                    // The text takes fixed values: 14 for size, 16 for line height and 0.1 for
                    // letter spacing. Its style argument is null, unlike the other text calls in
                    // this class, which pass theme styles.
                    val fontSize = l2.v_2.t(14)
                    val lineHeight = l2.v_2.t(16)
                    val fontWeight = p2.m_2.i
                    val letterSpacing = l2.v_2.s(0.1)
                    val colorsLocal = ColorLocals.LocalColors
                    val labelColor = (impl.l(colorsLocal) as AppColors).onButton
                    val spacingLocal = SpacingLocals.LocalSpacing
                    // The label is padded by the small spacing and colored onButton.
                    p0.o3_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.l(
                            modifier, (impl.l(spacingLocal) as AppSpacing).small
                        ),
                        labelColor, fontSize, null, fontWeight, null, letterSpacing, null, null,
                        lineHeight, 0, false, 0, 0, null, null, composer, 12782592, 6, 129872
                    )
                    // The icon is sized by the medium spacing and tinted with the same onButton
                    // color as the label.
                    p0.m0.b(
                        icon, null,
                        androidx.compose.foundation.layout.c_2.i(
                            modifier, (impl.l(spacingLocal) as AppSpacing).medium
                        ),
                        (impl.l(colorsLocal) as AppColors).onButton, composer, 48, 0
                    )
                    // Closes the row node opened above.
                    impl.q(true)
                }
            }
            // Bottom sheet kinds take an x.w_2 receiver, while screens take x.k1_2.
            2, 4 -> drawBottomSheet(receiver as x.w_2, composerArg as s0.o_2?, (changedArg as Number).toInt())
            else -> drawScreen(receiver as x.k1_2, composerArg as s0.o_2?, (changedArg as Number).toInt())
        }
        return Unit
    }
}
