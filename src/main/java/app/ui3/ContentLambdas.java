/*
 * Holds three composable lambdas, created once in the static initializer, each wrapping a
 * singleton content object under a fixed integer key. LoadingContent draws placeholderLambda
 * inside its surface, and ToggleContent passes loadingLambda to UiHelper.content.
 */
package app.ui3;

import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;

public abstract class ContentLambdas {
    public static final ComposableLambda placeholderLambda;
    public static final ComposableLambda loadingLambda;
    public static final ComposableLambda toggleLambda;

    static {
        PlaceholderContent placeholder = PlaceholderContent.INSTANCE;
        Object sentinel = ComposableLambdas.sentinel;
        placeholderLambda = new ComposableLambda(410578798, placeholder, false);
        loadingLambda = new ComposableLambda(928928275, LoadingContent.INSTANCE, false);
        toggleLambda = new ComposableLambda(1305362333, ToggleContent.INSTANCE, false);
    }
}
