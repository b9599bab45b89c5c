/*
 * Renders tutorial screen pieces as a two-argument Compose lambda, with switchId choosing the body
 * and content passed down to it. Ids 0 and 3 draw ContentBox.ActionButton with content. Ids 1 and
 * 2 build a padded layout from a measurer, scope, state objects and a measure policy that are
 * created only when I() yields the n_2.d sentinel, and they differ only in the variant numbers
 * handed to their helpers. Any other id draws a TitleBar titled from a string resource whose body
 * is a new id-3 instance. invoke unboxes the changed flags, calls render and returns Unit.
 */
package ui.tutorial;

import a2.n0_2;

import b3.k_2;
import b3.z_2;

import ui.banner.compose.BannerContent;

import components.ContentBox;

import app.dispatch.v1_2;

import e1.q_2;

import eh.e0_2;

import i0.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import adblock.MeasurePolicy;
import adblock.ToggleAction;

import s0.m1_2;
import s0.n1_2;
import s0.n_2;
import s0.o_2;
import s0.s_2;
import s0.v3_2;
import s0.x3_2;

import app.ui2.AppScreens;

import semantics.Payload;

import theme.SpacingLocal;
import theme.SpacingValues;

public final class TutorialContent implements Function2 {

    // Selects which composable body this instance renders.
    public final int switchId;

    /**
     * Handed to the button and banner bodies, and passed on to the nested id-3 instance in the
     * default case.
     */
    public final Function0 content;

    public TutorialContent(int id, Function0 function0) {
        this.switchId = id;
        this.content = function0;
    }

    public final void render(o_2 composer, int n) {
        // Read once up front and shared by the cases: the never-equal and structural policies, the
        // sentinel each I() result is checked against, and the base modifier that padding starts
        // from.
        n1_2 neverEqualPolicy = n1_2.a;
        u1_2 empty = n_2.d;
        x3_2 structuralPolicy = x3_2.a;
        e1.n_2 modifier = e1.n_2.b;
        Function0 content = this.content;
        switch (this.switchId) {
            case 0: {
                // The body is skipped only when n masked with 11 (binary 1011) equals exactly 2
                // and y() is true, in which case N() is called; e.g. n = 6 gives 6 & 11 = 2 and
                // may skip, while n = 3 gives 3 and always renders.
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                // The 0, 2 and null are passed unchanged, and content is the only value taken from
                // this instance.
                ContentBox.ActionButton(0, 2, composer, null, content);
                return;
            }
            case 1: {
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                // Horizontal and vertical spacing come from the SpacingValues that l() yields for
                // SpacingLocal.local, and a_2.m pads the base modifier by both.
                v3_2 spacingLocal = SpacingLocal.local;
                s_2 composerImpl = (s_2) composer;
                float vertical = ((SpacingValues) composerImpl.l(spacingLocal)).vertical;
                q_2 padded = androidx.compose.foundation.layout.a_2.m(modifier, ((SpacingValues) composerImpl.l(spacingLocal)).horizontal, vertical);
                // The two T calls are followed by q(false) here and by a second q(false) after the
                // layout call at the end of this case; keep these four calls in this order when
                // editing.
                composerImpl.T(-1003410150);
                composerImpl.T(212064437);
                composerImpl.q(false);
                // The density is only used if a new z_2 measurer has to be built just below.
                w2.b_2 density = (w2.b_2) composerImpl.l(v1_2.f);
                // Each I() result is checked against the sentinel: on a match a new object is
                // built and passed to d0, otherwise the returned object is reused. The reads run
                // in a fixed order (measurer, scope, flag, constraint set, trigger, policy,
                // toggle, semantics), and case 2 keeps the same order.
                Object cachedMeasurer = composerImpl.I();
                if (cachedMeasurer == empty) {
                    cachedMeasurer = new z_2(density);
                    composerImpl.d0(cachedMeasurer);
                }

                z_2 measurer = (z_2) cachedMeasurer;
                Object cachedScope = composerImpl.I();
                if (cachedScope == empty) {
                    cachedScope = new k_2();
                    composerImpl.d0(cachedScope);
                }

                k_2 scope = (k_2) cachedScope;
                Object cachedFlag = composerImpl.I();
                if (cachedFlag == empty) {
                    // The flag starts as false under the structural policy.
                    cachedFlag = e0_2.e0(Boolean.FALSE, structuralPolicy);
                    composerImpl.d0(cachedFlag);
                }

                m1_2 flagState = (m1_2) cachedFlag;
                Object cachedConstraintSet = composerImpl.I();
                if (cachedConstraintSet == empty) {
                    // Built around the scope object from the read above, so that read has to come
                    // first.
                    cachedConstraintSet = new b3.n_2(scope);
                    composerImpl.d0(cachedConstraintSet);
                }

                b3.n_2 constraintSet = (b3.n_2) cachedConstraintSet;
                Object cachedTrigger = composerImpl.I();
                if (cachedTrigger == empty) {
                    // The trigger holds Unit under the never-equal policy.
                    cachedTrigger = e0_2.e0(Unit.INSTANCE, neverEqualPolicy);
                    composerImpl.d0(cachedTrigger);
                }

                m1_2 triggerState = (m1_2) cachedTrigger;
                boolean measurerChanged = composerImpl.i(measurer);
                // The non-short-circuit | makes both e(257) and i(measurer) run on every pass. The
                // policy is rebuilt when either is true or the sentinel came back, e.g. a true
                // from i(measurer) alone forces a new MeasurePolicy.
                boolean invalid = composerImpl.e(257) | measurerChanged;
                Object cachedPolicy = composerImpl.I();
                if (invalid || cachedPolicy == empty) {
                    // The trailing 1 selects this case's variant; case 2 passes 2 here and to
                    // ToggleAction.
                    cachedPolicy = new MeasurePolicy(triggerState, measurer, constraintSet, flagState, 1);
                    composerImpl.d0(cachedPolicy);
                }

                n0_2 measurePolicy = (n0_2) cachedPolicy;
                Object cachedToggle = composerImpl.I();
                if (cachedToggle == empty) {
                    // Unlike the policy, the toggle is built only on the sentinel path and is not
                    // rebuilt when i(measurer) is true.
                    cachedToggle = new ToggleAction(flagState, constraintSet, 1);
                    composerImpl.d0(cachedToggle);
                }

                Function0 toggle = (Function0) cachedToggle;
                // i(measurer) runs a second time for the semantics payload, separately from the
                // check used for the policy.
                boolean measurerChangedAgain = composerImpl.i(measurer);
                Object cachedSemantics = composerImpl.I();
                if (measurerChangedAgain || cachedSemantics == empty) {
                    cachedSemantics = new Payload(measurer, 3);
                    composerImpl.d0(cachedSemantics);
                }

                // The padded modifier gets the semantics function with false. The body is a
                // BannerContent over the trigger, scope, toggle and content, keyed 1200550679, and
                // it is passed with the measure policy, the composer and the values 48 and 0.
                androidx.compose.ui.layout.a_2.a(i2.k_2.a(padded, false, (Function1) cachedSemantics),
                        a1.c_2.c(1200550679, new BannerContent(triggerState, scope, toggle, content, 0), composerImpl), measurePolicy, composerImpl, 48, 0);
                // Pairs with the second T call above.
                composerImpl.q(false);
                return;
            }
            // Same steps as case 1 but with different variant numbers: 2 for MeasurePolicy and
            // ToggleAction, 4 for Payload and 1 for BannerContent.
            case 2: {
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                v3_2 spacingLocal = SpacingLocal.local;
                s_2 composerImpl = (s_2) composer;
                float vertical = ((SpacingValues) composerImpl.l(spacingLocal)).vertical;
                q_2 padded = androidx.compose.foundation.layout.a_2.m(modifier, ((SpacingValues) composerImpl.l(spacingLocal)).horizontal, vertical);
                // The T and q(false) pairing matches case 1, with the closing q(false) after the
                // layout call.
                composerImpl.T(-1003410150);
                composerImpl.T(212064437);
                composerImpl.q(false);
                w2.b_2 density = (w2.b_2) composerImpl.l(v1_2.f);
                Object cachedMeasurer = composerImpl.I();
                if (cachedMeasurer == empty) {
                    cachedMeasurer = new z_2(density);
                    composerImpl.d0(cachedMeasurer);
                }

                z_2 measurer = (z_2) cachedMeasurer;
                Object cachedScope = composerImpl.I();
                if (cachedScope == empty) {
                    cachedScope = new k_2();
                    composerImpl.d0(cachedScope);
                }

                k_2 scope = (k_2) cachedScope;
                Object cachedFlag = composerImpl.I();
                if (cachedFlag == empty) {
                    cachedFlag = e0_2.e0(Boolean.FALSE, structuralPolicy);
                    composerImpl.d0(cachedFlag);
                }

                m1_2 flagState = (m1_2) cachedFlag;
                Object cachedConstraintSet = composerImpl.I();
                if (cachedConstraintSet == empty) {
                    cachedConstraintSet = new b3.n_2(scope);
                    composerImpl.d0(cachedConstraintSet);
                }

                b3.n_2 constraintSet = (b3.n_2) cachedConstraintSet;
                Object cachedTrigger = composerImpl.I();
                if (cachedTrigger == empty) {
                    cachedTrigger = e0_2.e0(Unit.INSTANCE, neverEqualPolicy);
                    composerImpl.d0(cachedTrigger);
                }

                m1_2 triggerState = (m1_2) cachedTrigger;
                boolean measurerChanged = composerImpl.i(measurer);
                boolean invalid = composerImpl.e(257) | measurerChanged;
                Object cachedPolicy = composerImpl.I();
                if (invalid || cachedPolicy == empty) {
                    cachedPolicy = new MeasurePolicy(triggerState, measurer, constraintSet, flagState, 2);
                    composerImpl.d0(cachedPolicy);
                }

                n0_2 measurePolicy = (n0_2) cachedPolicy;
                Object cachedToggle = composerImpl.I();
                if (cachedToggle == empty) {
                    cachedToggle = new ToggleAction(flagState, constraintSet, 2);
                    composerImpl.d0(cachedToggle);
                }

                Function0 toggle = (Function0) cachedToggle;
                boolean measurerChangedAgain = composerImpl.i(measurer);
                Object cachedSemantics = composerImpl.I();
                if (measurerChangedAgain || cachedSemantics == empty) {
                    cachedSemantics = new Payload(measurer, 4);
                    composerImpl.d0(cachedSemantics);
                }

                androidx.compose.ui.layout.a_2.a(i2.k_2.a(padded, false, (Function1) cachedSemantics),
                        a1.c_2.c(1200550679, new BannerContent(triggerState, scope, toggle, content, 1), composerImpl), measurePolicy, composerImpl, 48, 0);
                composerImpl.q(false);
                return;
            }
            // Same body as case 0; the default case builds an id-3 instance to reach it inside the
            // title bar.
            case 3: {
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                ContentBox.ActionButton(0, 2, composer, null, content);
                return;
            }
            default: {
                if ((n & 11) == 2) {
                    s_2 composerImpl = (s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }

                // The title comes from the tutorial title string resource. The body is a new id-3
                // instance wrapped by a1.c_2.c under key 129919813, so the same content reaches
                // the nested button. 384 and 10 are passed through as given.
                AppScreens.TitleBar(g8.a_2.G2(com.evbeno.android.R.string.youtube_tutorial_title, composer), null,
                        a1.c_2.c(129919813, new TutorialContent(3, content), composer), null, composer, 384, 10);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Every branch does the same thing and returns Unit.INSTANCE; changed must be a Number, or
        // the cast throws ClassCastException.
        switch (this.switchId) {
            case 0: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            } case 1: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            } case 2: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            } case 3: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            } default: {
                this.render((o_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
