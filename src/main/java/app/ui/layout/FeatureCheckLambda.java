/*
 * Three shared one-argument lambdas, picked by kind. LEANBACK chooses a scroll behavior from the
 * device's features, ALWAYS returns true, and NOT_FLAGGED tests a LayoutScope's flags.
 */
package app.ui.layout;

import android.content.Context;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.compose.CompositionScope;
import app.core.StreamReader;
import app.input.FlagUtils;
import app.input.LayoutScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FeatureCheckLambda extends Lambda implements Function1 {
    public static final FeatureCheckLambda LEANBACK = new FeatureCheckLambda(0);
    public static final FeatureCheckLambda ALWAYS = new FeatureCheckLambda(1);
    public static final FeatureCheckLambda NOT_FLAGGED = new FeatureCheckLambda(2);
    public final int kind;

    public FeatureCheckLambda(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        int enumID = this.kind;

        // Kind 1 maps to lambda2 and every kind other than 0 or 1 maps to lambda1, so the method
        // names do not follow kind order.
        switch(enumID) {
        case 0:
            return lambda0(p1);
        case 1:
            return lambda2(p1);
        default:
            return lambda1(p1);
        }
    }

    private static Object lambda1(Object v) {
        // True only when FlagUtils.matches reports no match of the scope's flags against 2.
        return !FlagUtils.matches(((LayoutScope) v).flags, 2);
    }

    // Picks the scroll behavior for TV (leanback) devices or the default one.
    private static Object lambda0(Object v) {
        CompositionScope scope = (CompositionScope) v;
        ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
        // Calling getClass here throws NullPointerException at once if no scope was passed.
        scope.getClass();
        Object behavior;
        // The context is read from the composition local, and a missing leanback feature selects
        // Defaults.defaultMode.
        if (!((Context) StreamReader.readLocal(scope, localContext)).getPackageManager()
                .hasSystemFeature("android.software.leanback")) {
            ScrollBehavior.defaults.getClass();
            behavior = Defaults.defaultMode;
        } else {
            behavior = TouchDefaults.instance;
        }
        return behavior;
    }

    private static Object lambda2(Object v) {
        return Boolean.TRUE;
    }
}
