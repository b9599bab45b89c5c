/*
 * Composable content that reads the background colour from the AppThemeLocals.colors composition
 * local. It fills a surface with that colour and draws placeholderLambda inside it.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.Surfaces;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.CompositionLocal;

import theme.AppColors;
import theme.AppThemeLocals;

public final class LoadingContent implements Function2 {
    public static final LoadingContent INSTANCE = new LoadingContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // The group is skipped only when changed & 11 equals 2 and the composer reports skipping.
        // Example: changed 2 or 6 gives 2 and may skip, while 3 or 8 always draws.
        if ((((Number) changedArg).intValue() & 11) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            CompositionLocal colorsLocal = AppThemeLocals.colors;
            // The colour is taken from the current composition rather than fixed, so the surface
            // follows whichever theme colours are provided.
            long background = ((AppColors) ((ComposerImpl) composer).consume(colorsLocal)).background;
            Surfaces.surface(androidx.compose.foundation.layout.c_2.c, null, background, 0L, 0.0F, 0.0F, ContentLambdas.placeholderLambda, composer, 12582918, 122);
        }
        return Unit.INSTANCE;
    }
}
